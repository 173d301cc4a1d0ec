// Stand-in for the Play services Task that Firebase Remote Config's fetch returns: an already completed
// task whose listeners run on the main thread, and only while their activity is alive.
package q5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RemoteConfigValues {

    private final boolean successful;

    public RemoteConfigValues(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public RemoteConfigValues addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isDestroyed()) {
                listener.onComplete(this);
            }
        });
        return this;
    }

    public interface OnCompleteListener {
        void onComplete(RemoteConfigValues task);
    }
}
