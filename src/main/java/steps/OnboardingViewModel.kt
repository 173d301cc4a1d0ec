/*
 * Holds the current page index from 0 in LiveData. nextStep stops at total - 1, so with five pages
 * it does nothing on page 4; previousStep stops at 0, and goToStep sets any index as given.
 */
package steps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OnboardingViewModel : ViewModel() {

    private val step = MutableLiveData(0)
    val currentStep: LiveData<Int> = step

    fun goToStep(index: Int) {
        step.value = index
    }

    fun nextStep(total: Int) {
        val current = step.value ?: 0
        if (current < total - 1) step.value = current + 1
    }

    fun previousStep() {
        val current = step.value ?: 0
        if (current > 0) step.value = current - 1
    }
}
