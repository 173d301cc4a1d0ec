/*
 * Declares only the listener that learns of the dismissal, with a ConsentError argument.
 */
package consent;

/**
 * A consent form shown over an activity until the user dismisses it.
 */
public interface PrivacyForm {

    interface DismissListener {
        void onDismissed(ConsentError error);
    }
}
