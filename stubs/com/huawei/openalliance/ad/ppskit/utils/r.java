/*
 * Stand-in for the Huawei ad kit's app helpers (the kit is not served here): a(Context, String) tells an installed
 * package; opening an ad's app is not done here.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.openalliance.ad.ppskit.aan;

public final class r {

    private r() {
    }

    public static boolean a(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static boolean a() {
        return true;
    }

    public static boolean b(Context context, String packageName, String intentUri, aan clickInfo) {
        return false;
    }
}
