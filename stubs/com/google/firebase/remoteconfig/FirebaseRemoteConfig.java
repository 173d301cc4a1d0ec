// Stand-in for Firebase Remote Config (not served here). There is no config server to reach, so a fetch
// finds nothing new and completes successfully, as the real fetch-and-activate does when nothing changed.
package com.google.firebase.remoteconfig;

import q5.RemoteConfigValues;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** fetchAndActivate */
    public RemoteConfigValues g() {
        return new RemoteConfigValues(true);
    }
}
