// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): logs each message and exception it is given.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "exception", throwable);
    }
}
