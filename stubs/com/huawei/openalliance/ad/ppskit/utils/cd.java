/*
 * Stand-in for the Huawei ad kit's collection helper (the kit is not served here): a() tells a null or empty one.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import java.util.Collection;

public final class cd {

    private cd() {
    }

    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
