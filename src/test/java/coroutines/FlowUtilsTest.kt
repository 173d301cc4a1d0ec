/*
 * Robolectric test of FlowUtils.collectAndInvoke, run against a hand-made pointer input scope.
 * Events serves a fixed queue of PointerEvents and then suspends until cancelled, so the handler
 * never returns by itself. The test launches it undispatched, which lets it consume every queued
 * event before launch returns, and then cancels it. It checks that a primary-button press followed
 * by a release produces one tap at the press position and that both changes get consumed.
 */
package coroutines

import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.AndroidViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlowUtilsTest {

    /** Runs the gesture block as Compose does and hands it the given events in order, then waits. */
    private class Events(vararg events: PointerEvent) : PointerInputScope, AwaitPointerEventScope,
        Density by Density(1f) {
        /**
         * Each awaitPointerEvent takes the next event from here and also makes it currentEvent, as
         * a real scope would.
         */
        private val queue = ArrayDeque(events.toList())
        override var currentEvent = PointerEvent(emptyList())
        override val size = IntSize(100, 100)
        override val extendedTouchPadding get() = Size.Zero
        override val viewConfiguration = AndroidViewConfiguration(
            android.view.ViewConfiguration.get(RuntimeEnvironment.getApplication()))
        /**
         * Once the queue is empty, awaitCancellation suspends until the job is cancelled and never
         * returns a value.
         */
        override suspend fun awaitPointerEvent(pass: PointerEventPass) =
            queue.removeFirstOrNull()?.also { currentEvent = it } ?: awaitCancellation()
        /**
         * Starts the block with this object as its receiver and resumes the caller with the
         * block's result or exception. No dispatcher is involved, so the block runs inline on the
         * caller's thread.
         */
        override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R =
            suspendCancellableCoroutine { done -> block.startCoroutine(this, Continuation(EmptyCoroutineContext, done::resumeWith)) }
    }

    /**
     * A pressed change has uptime 0 and a released one 50; previousPressed is the opposite of
     * pressed, so the first change is a press transition and the second a release. Both keep
     * position (3, 4) and start unconsumed.
     */
    private fun change(pressed: Boolean) = PointerInputChange(PointerId(0), if (pressed) 0 else 50, Offset(3f, 4f),
        pressed, 0, Offset(3f, 4f), !pressed, false)

    @Test
    fun primaryTapReachesActionAndUpIsConsumed() = runBlocking {
        val down = change(pressed = true)
        val up = change(pressed = false)
        // Mouse tool type with BUTTON_PRIMARY in the button state; attached to the press event
        // through copy, this lets the handler see which button went down.
        val props = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_MOUSE }
        val coords = MotionEvent.PointerCoords().apply { x = 3f; y = 4f }
        val press = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, arrayOf(props), arrayOf(coords), 0,
            MotionEvent.BUTTON_PRIMARY, 1f, 1f, 0, 0, 0, 0)
        val taps = mutableListOf<Offset>()
        // UNDISPATCHED runs the handler on this thread until it first really suspends, which
        // happens only when the queue is empty.
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            FlowUtils.collectAndInvoke(Events(PointerEvent(listOf(down)).copy(listOf(down), press),
                PointerEvent(listOf(up)))) { taps += it }
        }
        // Cancelling ends the awaitCancellation that the handler is stuck in; the assertions then
        // read what it recorded.
        job.cancelAndJoin()
        assertEquals(listOf(Offset(3f, 4f)), taps)
        assertTrue(down.isConsumed && up.isConsumed)
    }
}
