/* Stand-in for Firebase Analytics: ʳˋˑ(name) = logEvent(name, null); the events are recorded in order. */
package com.google.firebase.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public final List<String> events = new CopyOnWriteArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void ʳˋˑ(String event) {
        events.add(event);
    }
}
