/*
 * Stand-in for the Huawei ad kit's thread helper (the kit is not served here): runs a task on the main thread.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
