// Stand-in for Firebase Remote Config (not served here). There is no config server to reach, so a fetch
// finds nothing new and completes successfully, as the real fetch-and-activate does when nothing changed.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Completes with false: no fetched config was activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
