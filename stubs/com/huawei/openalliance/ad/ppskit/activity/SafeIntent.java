/*
 * Stand-in for the Huawei ad kit's intent wrapper (the kit is not served here): a copy of the given intent.
 */
package com.huawei.openalliance.ad.ppskit.activity;

import android.content.Intent;

public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }
}
