// Stands in for the consent SDK's test-environment check.
package consentcore;

import android.os.Build;

public final class EnvironmentCheck {

    /** True on an emulator build, when emulators count as test devices. */
    public static boolean isTestEnvironment(boolean emulatorsAllowed) {
        return emulatorsAllowed && (Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for"));
    }
}
