// Stands in for a banner ad of Google Mobile Ads. No ad network is reached here: a premium user's
// banner container is hidden, and for anyone else no ad is served, so the container stays empty.
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class BannerAdHolder {

    private final Activity activity;
    private final String adUnitId;
    private final LifecycleOwner owner;

    public BannerAdHolder(Activity activity, String adUnitId, LifecycleOwner owner) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    public void loadAd(ViewGroup container, boolean isPremium) {
        container.removeAllViews();
        if (isPremium) {
            container.setVisibility(View.GONE);
        }
    }
}
