/*
 * Stand-in for the Huawei ad kit's device information helper (the kit is not served here): the screen size.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class d {

    private d() {
    }

    public static String a(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
