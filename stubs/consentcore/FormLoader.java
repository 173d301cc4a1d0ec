// Stands in for the consent SDK's form loader. No consent form is served here, so a load ends in an error.
package consentcore;

import consent.ConsentError;
import consent.PrivacyForm;

public final class FormLoader {

    public void load(FormLoadHandler handler, PrivacyForm.DismissListener onError) {
        onError.onDismissed(new ConsentError("No consent form is available"));
    }
}
