/*
 * Stand-in for Firebase Crashlytics, which is not served here: recordException keeps the reported throwables in
 * memory.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<Throwable> reported = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // Only stores it in reported; Crashlytics would upload it.
        reported.add(throwable);
    }
}
