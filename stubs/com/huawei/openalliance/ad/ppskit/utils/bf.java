/*
 * Stand-in for the Huawei ad kit's record helpers (the kit is not served here): a() makes a unique key; the empty
 * content records are never fast-app records.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;

import java.util.UUID;

public final class bf {

    private bf() {
    }

    public static String a() {
        return UUID.randomUUID().toString();
    }

    public static boolean c(ContentRecord record) {
        return false;
    }
}
