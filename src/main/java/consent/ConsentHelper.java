/*
 * Gives static access to the consent manager and shows the consent form, resolving both through
 * the component graph built from the given context. When the manager says consent can be
 * requested, the listener hears onDismissed(null) at once. Otherwise the main-thread check runs
 * and a form load starts, with a handler that wraps the activity and the listener.
 */
package consent;

import android.app.Activity;
import android.content.Context;

import consentcore.ConsentComponents;
import consentcore.FormLoadHandler;
import consentcore.FormLoader;
import consentcore.MainThreadCheck;

public abstract class ConsentHelper {

    public interface ConsentFormShowCallback {
        void onFormDismissed(ConsentError formError);
    }

    public interface ConsentFormLoadCallback {
        void onFormLoaded(PrivacyForm form);
    }

    public static ConsentManager getConsentManager(Context context) {
        return ConsentComponents.from(context).getConsentManager();
    }

    public static void showConsentForm(Activity activity, PrivacyForm.DismissListener callback) {
        // No form is needed when consent can already be requested
        if (ConsentComponents.from(activity).getConsentManager().canRequestConsent()) {
            callback.onDismissed(null);
        } else {
            FormLoader formLoader = ConsentComponents.from(activity).getFormLoader();
            MainThreadCheck.verify();
            FormLoadHandler formLoadCallback = new FormLoadHandler(activity, callback);
            // The listener's onDismissed is also passed to the loader as its second callback, so
            // the caller can be reached from either path.
            formLoader.load(formLoadCallback, callback::onDismissed);
        }
    }
}
