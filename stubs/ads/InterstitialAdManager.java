// Stands in for an interstitial ad of Google Mobile Ads. No ad network is reached here: nothing is
// loaded for a premium user, a load for anyone else finds no ad, and so no ad is ever shown.
package ads;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public class InterstitialAdManager {

    private final Activity activity;
    private final LifecycleOwner owner;

    public InterstitialAdManager(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public void loadAd(boolean isPremium) {
        // No ad is served, so nothing is kept to show.
    }

    public void showAd(boolean isPremium) {
        // Nothing was loaded, so nothing is shown.
    }
}
