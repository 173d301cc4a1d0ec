/*
 * Checks where ActivityLauncher sends the user. On a first run it starts onboarding for a result,
 * and that result decides what follows; once UsageTracker has recorded a session, it goes straight
 * to the main screen. Each launch is fully set up and read back through Robolectric's record of
 * started activities.
 */
package com.norvelio.metalcharts.frame

import android.app.Activity
import com.norvelio.metalcharts.activities.ActivityLauncher
import com.norvelio.metalcharts.activities.ActivityMain
import com.norvelio.metalcharts.onboarding.ActivityOnboarding
import core.UsageTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    private fun launch() = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()

    @Test
    fun firstRunOpensOnboardingWhoseResultDecides() {
        // Onboarding is started for a result, so the launcher waits for it instead of moving on.
        val launcher = launch()
        val onboarding = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(ActivityOnboarding::class.java.name, onboarding.intent.component!!.className)

        // RESULT_OK opens the main screen and finishes the launcher.
        shadowOf(launcher).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        assertEquals(ActivityMain::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)

        // A second launch still starts onboarding for a result, and a cancelled result finishes
        // the launcher.
        val again = launch()
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(again.isFinishing)
    }

    @Test
    fun aRecordedSessionOpensTheMainScreen() {
        UsageTracker.get(RuntimeEnvironment.getApplication()).recordSession()
        val launcher = launch()
        assertEquals(ActivityMain::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }
}
