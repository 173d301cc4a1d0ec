/*
 * Adapts an OutcomeReceiver to a resume callback: the first result, or the first error wrapped as
 * a failure, is boxed and passed to resumeWith. The inherited AtomicBoolean serves as the
 * delivered flag.
 */
package outcome;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import coroutine.ResumeCallback;
import result.ResultBox;
import result.ResultFailures;

final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {

    private final ResumeCallback continuation;

    public ContinuationOutcomeReceiver(ResumeCallback continuation) {
        // false means no outcome yet. compareAndSet turns it true only once, even when callbacks
        // arrive on different threads, so every later outcome is dropped.
        super(false);
        this.continuation = continuation;
    }

    @Override
    public void onError(Throwable throwable) {
        // Only the first outcome is delivered to the continuation
        if (compareAndSet(false, true)) {
            continuation.resumeWith(ResultBox.box(ResultFailures.createFailure(throwable)));
        }
    }

    @Override
    public void onResult(Object result) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(ResultBox.box(result));
        }
    }

    @Override
    public String toString() {
        // get() shows whether an outcome has already been delivered.
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
