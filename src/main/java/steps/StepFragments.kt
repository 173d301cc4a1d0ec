/*
 * Onboarding pages that share one layout: StepFragment fills its title and text from the resource
 * ids each subclass passes. SecondStepFragment adds two radio choices whose view ids are the mode
 * codes, saves the chosen code to NewsQueryHelper at once and blocks Next until one is chosen;
 * FifthStepFragment ends the flow with its own button text.
 */
package steps

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.data.NewsQueryHelper
import com.norvelio.metalcharts.R

/**
 * A page with a title and a line about one part of the app.
 */
abstract class StepFragment(@StringRes private val title: Int, @StringRes private val text: Int) :
    Fragment(R.layout.fragment_onboarding_step), OnboardingStep {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.step_title).setText(title)
        view.findViewById<TextView>(R.id.step_text).setText(text)
    }
}

class FirstStepFragment : StepFragment(R.string.onboarding_title_1, R.string.onboarding_text_1)

/**
 * Asks which screen the table tab opens with: the quote table (402) or the energy chart (401).
 */
class SecondStepFragment : StepFragment(R.string.onboarding_title_2, R.string.onboarding_text_2) {

    /**
     * 0 until a choice is made; then the chosen code, 401 or 402.
     */
    private var mode = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val choices = view.findViewById<RadioGroup>(R.id.step_choices)
        addChoice(choices, 402, R.string.onboarding_choice_table)
        addChoice(choices, 401, R.string.onboarding_choice_energy)
        // Set after the buttons are added, so checking one during setup writes nothing; the
        // checked id is the mode code itself.
        choices.setOnCheckedChangeListener { _, id ->
            mode = id
            NewsQueryHelper(requireContext()).dataMode = id
        }
    }

    private fun addChoice(group: RadioGroup, choice: Int, @StringRes label: Int) {
        group.addView(RadioButton(requireContext()).apply {
            id = choice
            setText(label)
            // Restores the check when the view is rebuilt while this fragment keeps its mode.
            isChecked = mode == choice
        })
    }

    override fun canProceed() = mode != 0
}

class ThirdStepFragment : StepFragment(R.string.onboarding_title_3, R.string.onboarding_text_3)

class FourthStepFragment : StepFragment(R.string.onboarding_title_4, R.string.onboarding_text_4)

class FifthStepFragment : StepFragment(R.string.onboarding_title_5, R.string.onboarding_text_5) {
    override fun isLastStep() = true
    override fun nextButtonText() = R.string.onboarding_start
}
