/*
 * Wraps a resume callback in the single-delivery receiver and passes it through the adapter before
 * returning it.
 */
package outcome;

import android.os.OutcomeReceiver;

import coroutine.ResumeCallback;

public abstract class OutcomeReceivers {

    public static final OutcomeReceiver asOutcomeReceiver(ResumeCallback continuation) {
        return OutcomeReceiverAdapter.adapt(new ContinuationOutcomeReceiver(continuation));
    }
}
