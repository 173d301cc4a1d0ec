package coroutines

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isPrimaryPressed

abstract class FlowUtils {
    companion object {

        /**
         * Waits for an event with the primary button pressed in which every change went down,
         * and returns its first change.
         */
        private suspend fun AwaitPointerEventScope.awaitFirst(): PointerInputChange {
            while (true) {
                val event = awaitPointerEvent()
                if (event.buttons.isPrimaryPressed) {
                    // A gesture starts only when every change in the event is a down. The first of
                    // those changes is taken.
                    if (event.changes.all { it.changedToDown() }) {
                        return event.changes[0]
                    }
                }
            }
        }

        /**
         * For each gesture consumes the first primary down, reports its position to [action]
         * and then consumes the matching up, if there is one.
         */
        @JvmStatic
        suspend fun collectAndInvoke(
            scope: PointerInputScope,
            action: (Offset) -> Unit
        ) {
            scope.awaitEachGesture {
                val first = awaitFirst()
                // Consuming the down keeps other pointer handlers from acting on it.
                first.consume()
                action.invoke(first.position)
                // This is null when the gesture is cancelled, and then there is no up to consume.
                val up = waitForUpOrCancellation()
                up?.consume()
            }
        }
    }
}
