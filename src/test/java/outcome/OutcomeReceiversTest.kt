/*
 * Tests that the receiver from OutcomeReceivers.asOutcomeReceiver hands on only its first outcome,
 * as a ResultBox, and ignores any later results and errors. An error is passed through as the very
 * same exception with no value. A second test checks that UserStateCompat reports the Robolectric
 * user as unlocked.
 */
package outcome

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.ResultBox

@RunWith(RobolectricTestRunner::class)
class OutcomeReceiversTest {

    @Test
    fun firstOutcomeResumesOnce() {
        val resumed = mutableListOf<ResultBox>()
        val receiver = OutcomeReceivers.asOutcomeReceiver { resumed += it as ResultBox }
        // Only this first call counts; the second result and the error after it must not reach the
        // callback.
        receiver.onResult("gold")
        receiver.onResult("silver")
        receiver.onError(IOException())
        assertEquals(listOf("gold"), resumed.map { it.getOrNull() })
        assertNull(resumed[0].exceptionOrNull())

        val error = IOException("offline")
        val failed = mutableListOf<ResultBox>()
        OutcomeReceivers.asOutcomeReceiver { failed += it as ResultBox }.onError(error)
        assertSame(error, failed.single().exceptionOrNull())
        assertNull(failed.single().getOrNull())
    }

    @Test
    fun userUnlocked() {
        assertTrue(UserStateCompat.isUserUnlocked(RuntimeEnvironment.getApplication()))
    }
}
