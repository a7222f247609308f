/*
 * Static helpers: one unregisters a local broadcast receiver, and one turns a null tag into an
 * empty string.
 */
package com.fenvivan.fenvivan.groups;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Small helpers of the group screen. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Unregisters the local receiver; nothing happens when it was not registered. */
    public static void updateReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static String getTag(String tag) {
        // Null becomes an empty string, so callers can concatenate or compare the tag without a
        // null check.
        return tag == null ? "" : tag;
    }
}
