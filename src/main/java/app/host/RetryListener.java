/*
 * Lets a page take the floating button through FabAttachable and treat it as the currency pick, by
 * forwarding attachTo to onPickCurrency with the button. Implementers need only write
 * onPickCurrency.
 */
package app.host;

import android.view.View;

import host.FabAttachable;

/**
 * A page that picks a currency from the main screen's floating button: the button's tap
 * (attachTo) is the pick.
 */
public interface RetryListener extends FabAttachable {
    void onPickCurrency(View view);

    @Override
    default void attachTo(View fab) {
        onPickCurrency(fab);
    }
}
