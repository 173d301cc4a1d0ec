/*
 * Tells whether the current user is unlocked by asking the system UserManager through a nested
 * helper.
 */
package outcome;

import android.content.Context;
import android.os.UserManager;

public abstract class UserStateCompat {

    public static boolean isUserUnlocked(Context context) {
        return UserStateApi.isUserUnlocked(context);
    }

    abstract static class UserStateApi {
        static boolean isUserUnlocked(Context context) {
            UserManager um = context.getSystemService(UserManager.class);
            // UserManager.isUserUnlocked is available from API level 24 on.
            return um.isUserUnlocked();
        }
    }
}
