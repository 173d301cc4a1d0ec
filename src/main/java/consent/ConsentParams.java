/*
 * Immutable wrapper that carries one ConsentInfo into a consent request; the info is set once and
 * handed back as given.
 */
package consent;

/**
 * The parameters of a consent request: the consent info built for this device.
 */
public class ConsentParams {

    private final ConsentInfo consentInfo;

    public ConsentParams(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }

    public ConsentInfo getConsentInfo() {
        return consentInfo;
    }
}
