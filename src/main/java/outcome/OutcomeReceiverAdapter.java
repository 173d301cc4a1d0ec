/*
 * Returns the same object typed as OutcomeReceiver, with no wrapper, which compiles only because
 * the receiver already implements it.
 */
package outcome;

import android.os.OutcomeReceiver;

import androidx.annotation.RequiresApi;

/**
 * Hands the receiver out as the platform OutcomeReceiver, which exists from API 31 on.
 */
@RequiresApi(31)
abstract class OutcomeReceiverAdapter {

    static OutcomeReceiver adapt(ContinuationOutcomeReceiver receiver) {
        return receiver;
    }
}
