/*
 * Pure conversions over the context's resources; nothing is cached, so each call sees the current
 * configuration and display metrics.
 */
package com.fenvivan.fenvivan.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/** Device helpers: dp to pixels, and whether this is a TV (from the UI mode). */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // For example, 16dp at density 2.625 is 42 pixels after rounding.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static boolean isTv(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
