/*
 * Stand-in for the Huawei ad kit's constants (the kit is not served here): the empty clip given to a browser start.
 */
package com.huawei.openalliance.ad.ppskit.constant;

import android.content.ClipData;

public final class ba {

    public static final ClipData kY = ClipData.newPlainText("", "");

    private ba() {
    }
}
