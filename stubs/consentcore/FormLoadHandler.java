// Stands in for the consent SDK's handler that would show a loaded form over the activity and report
// its dismissal; no form is ever loaded here.
package consentcore;

import android.app.Activity;

import consent.PrivacyForm;

public final class FormLoadHandler {

    private final Activity activity;
    private final PrivacyForm.DismissListener listener;

    public FormLoadHandler(Activity activity, PrivacyForm.DismissListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
