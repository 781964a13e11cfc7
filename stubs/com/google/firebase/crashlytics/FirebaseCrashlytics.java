// Stand-in for Firebase Crashlytics, which can't be had here: it keeps and logs each line.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<String> lines = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        // The library attaches these lines to crash reports instead.
        lines.add(message);
        Log.i("FirebaseCrashlytics", message);
    }
}
