package com.norvelio.metalcharts.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import core.UsageTracker
import app.data.NewsQueryHelper
import com.norvelio.metalcharts.onboarding.ActivityOnboarding

// Launcher activity: decides whether to show onboarding or the main screen
class ActivityLauncher : BaseActivity() {

    // Handles result from onboarding activity
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        handleOnboardingResult(result)
    }

    // Process onboarding result
    private fun handleOnboardingResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            startActivity(Intent(this, ActivityMain::class.java))
            finish()
        }

        // Backing out of onboarding closes the app instead of opening the main screen. Other
        // result codes leave this activity open.
        if (result.resultCode == RESULT_CANCELED) {
            finish()
        }
    }

    // Decides: go to onboarding OR main screen; onboarding is skipped once a session was recorded
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = NewsQueryHelper(this)

        // Any recorded session (ActivityMain records one on each fresh start) clears the
        // onboarding flag for good, so users who have already reached the main screen skip
        // onboarding even if it never returned RESULT_OK.
        if (UsageTracker.get(this).getSessionCount() >= 1L) {
            prefs.isOnboardingNeeded = false
        }

        if (prefs.isOnboardingNeeded) {
            ActivityOnboarding.launch(this, resultLauncher)
        } else {
            startActivity(Intent(this, ActivityMain::class.java))
            // Finish so Back from the main screen does not return to this empty launcher.
            finish()
        }
    }
}
