/*
 * Immutable holder of the text describing one consent failure, fixed at construction and returned
 * unchanged.
 */
package consent;

/**
 * An error from a consent request or from loading the consent form.
 */
public class ConsentError {

    private final String message;

    public ConsentError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
