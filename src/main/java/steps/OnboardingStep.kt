/*
 * Default methods let a page override only what differs: not last, always free to proceed, generic
 * Next label.
 */
package steps

import com.norvelio.metalcharts.R

/**
 * One onboarding page: whether Next may go on from it, and the Next button's text.
 */
interface OnboardingStep {
    fun isLastStep(): Boolean = false
    fun canProceed(): Boolean = true
    fun nextButtonText(): Int = R.string.onboarding_next
}
