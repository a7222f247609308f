/*
 * Delegates to DensitySettings.apply, which rescales the activity's metrics from the values
 * captured at start-up.
 */
package com.fenvivan.fenvivan.utils;

import android.app.Activity;

import common.DensitySettings;

/** Re-applies the user's display scale after a configuration change. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static void applyConfiguration(Activity activity) {
        DensitySettings.apply(activity);
    }
}
