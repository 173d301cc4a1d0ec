/*
 * The host hands over the button view itself for the page to use.
 */
package host;

import android.view.View;

/**
 * A page that acts on a tap of the main screen's floating button.
 */
public interface FabAttachable {
    void attachTo(View fab);
}
