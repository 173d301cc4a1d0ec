// Stands in for the consent SDK's main-thread check.
package consentcore;

import android.os.Looper;

public final class MainThreadCheck {

    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
