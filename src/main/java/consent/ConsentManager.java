/*
 * Contract for a consent manager: it says whether consent can be requested, and it takes a consent
 * request with an activity, parameters, an update callback and a form callback.
 */
package consent;

import android.app.Activity;

public interface ConsentManager {

    enum ConsentRequirement { UNKNOWN, NOT_REQUIRED, REQUIRED };

    interface ConsentUpdateCallback {
        void onConsentUpdated();
    }

    interface ConsentFormCallback {
        void onFormLoaded(ConsentError error);
    }

    boolean canRequestConsent();
    void requestConsent(Activity activity, ConsentParams params,
            ConsentUpdateCallback updateCallback, ConsentFormCallback formCallback);
}
