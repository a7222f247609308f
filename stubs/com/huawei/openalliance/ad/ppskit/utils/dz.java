/*
 * Stand-in for the Huawei ad kit's string helper (the kit is not served here), also named StringUtil: a/b blank
 * checks, c parses an int with a default, f gives a trimmed non-null text, k and l read a URL's host.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

public final class dz {

    private dz() {
    }

    public static boolean a(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean b(String text) {
        return !a(text);
    }

    public static int c(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String f(String text) {
        return text == null ? "" : text.trim();
    }

    public static String k(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    public static String l(String url) {
        String host = k(url);
        return host == null ? null : host.toLowerCase(Locale.ROOT);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
