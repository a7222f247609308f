/*
 * Stand-in for the Huawei ad kit's API link verifier (the kit is not served here): it refuses every signature, so
 * no content record is ever made from a link.
 */
package com.huawei.openalliance.ad.ppskit;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;

public class ug {

    public boolean a(String content, String signature) {
        return false;
    }

    public ContentRecord a(Context context, String content) {
        return null;
    }

    public void a(Context context, ContentRecord record, aan clickInfo) {
    }

    public void b(Context context, ContentRecord record, aan clickInfo) {
    }
}
