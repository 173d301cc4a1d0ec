// Stand-in for MPAndroidChart 2.2.x utils.Utils.
package d4;

import android.os.Build;

public abstract class e_2 {
    /** getSDKInt */
    public static int o() {
        return Build.VERSION.SDK_INT;
    }
}
