/*
 * Runs a block once consent allows ads to be requested. It asks ConsentManager for consent, and
 * the success callback shows the consent form. The block is tried both right away and again when
 * the form closes. One AtomicBoolean, shared by both tries, lets the block run at most once per
 * call, whichever try first finds canRequestConsent true.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import consent.ConsentHelper;
import consent.ConsentInfo;
import consent.ConsentManager;
import consent.ConsentParams;

public abstract class AdConsentManager {

    private static final String TAG = "AdConsentManager";

    /**
     * Requests consent, shows the consent form if one is needed, and runs block once ads may be
     * requested. Consent kept from an earlier request lets block run without waiting.
     */
    public static void runWhenConsentReady(Activity activity, Runnable block) {
        // Shared by the immediate try and the form callback, so only the first try that passes
        // runOnce's check runs block.
        AtomicBoolean started = new AtomicBoolean(false);
        ConsentManager manager = ConsentHelper.getConsentManager(activity);
        ConsentParams params = new ConsentParams(new ConsentInfo.Builder(activity).build());
        manager.requestConsent(activity, params,
                () -> ConsentHelper.showConsentForm(activity, error -> {
                    if (error != null) {
                        Log.w(TAG, error.getMessage());
                    }
                    runOnce(manager, started, block);
                }),
                error -> Log.w(TAG, error.getMessage()));
        // Tried at once so that consent kept from an earlier request doesn't wait for the round
        // trip; on a request error only a warning is logged and no later try happens.
        runOnce(manager, started, block);
    }

    private static void runOnce(ConsentManager manager, AtomicBoolean started, Runnable block) {
        // canRequestConsent is checked before the flag, so a refusal leaves started false and a
        // later try can still run block.
        if (manager.canRequestConsent() && started.compareAndSet(false, true)) {
            block.run();
        }
    }
}
