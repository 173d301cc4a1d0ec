// Stands in for the internals of Google's User Messaging Platform (consent SDK). No consent form is
// served here, so a consent request finds consent not required.
package consentcore;

import android.app.Activity;
import android.content.Context;

import consent.ConsentManager;
import consent.ConsentParams;

public final class ConsentComponents {

    private static ConsentComponents instance;

    private final ConsentManager consentManager = new RequirementStore();
    private final FormLoader formLoader = new FormLoader();

    private ConsentComponents() {
    }

    public static synchronized ConsentComponents from(Context context) {
        if (instance == null) {
            instance = new ConsentComponents();
        }
        return instance;
    }

    public ConsentManager getConsentManager() {
        return consentManager;
    }

    public FormLoader getFormLoader() {
        return formLoader;
    }

    /** Keeps the requirement the last request found; consent can be requested once it is known. */
    private static final class RequirementStore implements ConsentManager {
        private ConsentRequirement requirement = ConsentRequirement.UNKNOWN;

        @Override
        public boolean canRequestConsent() {
            return requirement == ConsentRequirement.NOT_REQUIRED;
        }

        @Override
        public void requestConsent(Activity activity, ConsentParams params,
                ConsentUpdateCallback updateCallback, ConsentFormCallback formCallback) {
            requirement = ConsentRequirement.NOT_REQUIRED;
            // The update callback runs before requestConsent returns, where the consent SDK calls
            // back later, after its network request; formCallback is never called.
            updateCallback.onConsentUpdated();
        }
    }
}
