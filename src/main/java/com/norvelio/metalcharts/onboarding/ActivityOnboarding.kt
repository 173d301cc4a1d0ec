/*
 * Drives a five-page onboarding flow whose current page index lives in OnboardingViewModel as
 * LiveData. Each change to that index swaps the fragment in the container, relabels the Next
 * button and animates the progress bar. Next asks the shown fragment, through OnboardingStep,
 * whether it is the last page or may advance. The back button and system back share one rule: step
 * back a page, or finish on the first page. Completing the last page records that onboarding is
 * done, returns RESULT_OK to the launcher and opens the premium screen.
 */
package com.norvelio.metalcharts.onboarding

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.norvelio.metalcharts.R
import com.norvelio.metalcharts.activities.ActivityPremium
import databinding.ActivityOnboardingBinding
import extensions.hide
import extensions.show
import app.data.NewsQueryHelper
import steps.FifthStepFragment
import steps.FirstStepFragment
import steps.FourthStepFragment
import steps.OnboardingStep
import steps.OnboardingViewModel
import steps.SecondStepFragment
import steps.ThirdStepFragment
import utils.ViewEffects

class ActivityOnboarding : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    private val viewModel: OnboardingViewModel by viewModels()

    /**
     * View model step indices index into this list, so its order is the page order and its size is
     * the step count used for progress and nextStep.
     */
    private val fragments: List<Fragment> = listOf(
        FirstStepFragment(),
        SecondStepFragment(),
        ThirdStepFragment(),
        FourthStepFragment(),
        FifthStepFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.currentStep.observe(this) { step -> onStepChanged(step) }

        binding.btnNext.setOnClickListener(::onNextClicked)
        binding.btnBack.setOnClickListener(::onBackClicked)

        onBackPressedDispatcher.addCallback(this) {
            val currentStep = viewModel.currentStep.value ?: 0
            if (currentStep > 0) {
                viewModel.previousStep()
                binding.tvError.hide()
            } else {
                finish()
            }
        }

        // Only a fresh start resets to page 0; after recreation the view model keeps its step and
        // LiveData redelivers it to the new observer, which shows that page again.
        if (savedInstanceState == null) {
            viewModel.goToStep(0)
        }
    }

    private fun onNextClicked(view: View) {
        // commit() in showFragment runs asynchronously, so this finds the last executed page; a
        // click before any page is attached, or on a fragment that is not an OnboardingStep, is
        // ignored.
        val currentFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container) as? OnboardingStep ?: return
        // The last page finishes before canProceed is consulted, so its check never blocks
        // completion.
        if (currentFragment.isLastStep()) {
            completeOnboarding()
            return
        }

        if (currentFragment.canProceed()) {
            binding.tvError.hide()
            viewModel.nextStep(fragments.size)
        } else {
            binding.tvError.show()
            ViewEffects.emphasize(binding.tvError)
        }
    }

    private fun onBackClicked(view: View) {
        val currentStep = viewModel.currentStep.value ?: 0
        if (currentStep > 0) {
            viewModel.previousStep()
            binding.tvError.hide()
        } else {
            finish()
        }
    }

    private fun onStepChanged(step: Int) {
        showFragment(step)
        animateProgress(step)
    }

    private fun showFragment(step: Int) {
        // An index past the last page shows nothing instead of throwing IndexOutOfBoundsException.
        if (step >= fragments.size) return
        val fragment = fragments[step]
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()

        if (fragment is OnboardingStep) {
            binding.btnNext.text = getString(fragment.nextButtonText())
        }

        if (step == 0) {
            binding.btnBack.hide()
        } else {
            binding.btnBack.show()
        }
    }

    private fun animateProgress(step: Int) {
        // Float division keeps the fraction: page index 2 of 5 gives 3 / 5 * 100 = 60 percent,
        // where integer division would give 0; the last page reaches 100.
        val targetProgress = ((step + 1).toFloat() / fragments.size * 100).toInt()
        ObjectAnimator.ofInt(binding.progressBar, "progress", binding.progressBar.progress, targetProgress).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun completeOnboarding() {
        NewsQueryHelper(this).isOnboardingNeeded = false
        // setResult comes before finish so the launcher receives RESULT_OK; leaving through back
        // gives the default RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        ActivityPremium.start(this)
        finish()
    }

    companion object {

        /**
         * Starts the flow through the caller's launcher so the caller receives the result that
         * completeOnboarding sets.
         */
        fun launch(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
            resultLauncher.launch(Intent(context, ActivityOnboarding::class.java))
        }
    }
}
