/*
 * Walks ActivityOnboarding step by step through its next and back buttons, checking which step
 * fragment fills the container, the progress bar and what the steps store. JUnit builds a new
 * instance per test, so the field gives each test a fresh activity at the first step. click()
 * idles a second after each tap, so fragment changes and animations land before the checks.
 * Progress rises by 20 per step across five steps, so step 3 reads 60.
 */
package com.norvelio.metalcharts.frame

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import app.data.NewsQueryHelper
import com.norvelio.metalcharts.R
import com.norvelio.metalcharts.activities.ActivityPremium
import com.norvelio.metalcharts.onboarding.ActivityOnboarding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import steps.FifthStepFragment
import steps.SecondStepFragment
import steps.ThirdStepFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val activity = Robolectric.buildActivity(ActivityOnboarding::class.java).setup().get()

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun step() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
    private fun progress() = activity.findViewById<ProgressBar>(R.id.progress_bar).progress
    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun choiceStepRefusesNextUntilChosenAndBackReturns() {
        // Idling first lets the first step settle before progress is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(20, progress())
        assertFalse(visible(R.id.btn_back))

        click(R.id.btn_next)
        assertTrue(step() is SecondStepFragment)
        // Next on the choice step without a choice stays on that step and shows the error.
        click(R.id.btn_next)
        assertTrue(step() is SecondStepFragment)
        assertTrue(visible(R.id.tv_error))

        // Tapping the view with id 401 makes the choice, and the stored data mode takes that same
        // value.
        click(401)
        click(R.id.btn_next)
        assertTrue(step() is ThirdStepFragment)
        assertEquals(60, progress())
        assertFalse(visible(R.id.tv_error))
        assertEquals(401, NewsQueryHelper(activity).dataMode)

        // Back from step 3 returns to step 2 with progress 40, and the back button stays visible
        // there, unlike on the first step.
        click(R.id.btn_back)
        assertTrue(step() is SecondStepFragment)
        assertEquals(40, progress())
        assertTrue(visible(R.id.btn_back))
    }

    @Test
    fun lastStepStoresFlagOpensPremiumAndReturnsOk() {
        // A choice (view 402) is needed to get past step 2; three more taps reach the fifth step,
        // whose next button reads as the start label.
        click(R.id.btn_next)
        click(402)
        repeat(3) { click(R.id.btn_next) }
        assertTrue(step() is FifthStepFragment)
        assertEquals(activity.getString(R.string.onboarding_start), activity.findViewById<android.widget.Button>(R.id.btn_next).text)

        // The last tap clears the onboarding-needed flag, opens the premium screen and finishes
        // with RESULT_OK, the result that LauncherTest shows opening the main screen.
        click(R.id.btn_next)
        assertFalse(NewsQueryHelper(activity).isOnboardingNeeded)
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
