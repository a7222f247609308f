/*
 * Stand-in for the Huawei ad kit's view helper (the kit is not served here): a remote view needs no set-up here.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.app.Activity;
import android.view.View;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void setupView(View view, Activity activity) {
    }
}
