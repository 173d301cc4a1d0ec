/*
 * Verifies under Robolectric that runWhenConsentReady calls its block exactly once for a freshly
 * set-up activity.
 */
package ads

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdConsentManagerTest {

    @Test
    fun consentFlowRunsBlockOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0
        AdConsentManager.runWhenConsentReady(activity) { runs++ }
        // The count is read straight after the call, so the block has to run before
        // runWhenConsentReady returns.
        assertEquals(1, runs)
    }
}
