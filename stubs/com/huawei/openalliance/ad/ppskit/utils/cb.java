/*
 * Stand-in for the Huawei ad kit's JSON writer (the kit is not served here), handed on to Gson.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import com.google.gson.Gson;

public final class cb {

    private cb() {
    }

    public static String b(Object value) {
        return new Gson().toJson(value);
    }
}
