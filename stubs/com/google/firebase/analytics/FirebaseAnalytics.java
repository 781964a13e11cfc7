// Stand-in for Firebase Analytics, which can't be had here: it keeps and logs each event.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Kept and logged here, whereas the library sends the event to Analytics.
        events.add(new Pair<>(name, new Bundle(params)));
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    public static final class Param {
        public static final String LEVEL = "level";
        public static final String LEVEL_NAME = "level_name";
    }

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
