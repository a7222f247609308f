/*
 * Stand-in for the Huawei ad kit's logger (the kit is not served here), also named AdLogger: a, b and c write an
 * info, debug and warning line to android.util.Log.
 */
package com.huawei.openalliance.ad.ppskit;

import android.util.Log;

import java.util.Locale;

public final class nt {

    private nt() {
    }

    public static void a(String tag, String format, Object... args) {
        Log.i(tag, text(format, args));
    }

    public static void b(String tag, String format, Object... args) {
        Log.d(tag, text(format, args));
    }

    public static void c(String tag, String format, Object... args) {
        Log.w(tag, text(format, args));
    }

    private static String text(String format, Object... args) {
        return args.length == 0 ? format : String.format(Locale.ROOT, format, args);
    }
}
