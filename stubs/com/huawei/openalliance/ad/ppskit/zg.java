/*
 * Stand-in for the Huawei ad kit's ad slot settings (the kit is not served here).
 */
package com.huawei.openalliance.ad.ppskit;

import android.content.Context;

public class zg {

    public static zg a(Context context, String slotId) {
        return new zg();
    }
}
