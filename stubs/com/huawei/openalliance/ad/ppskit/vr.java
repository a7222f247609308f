/*
 * Stand-in for the Huawei ad kit's ad event reporter (the kit is not served here): events go to the one report
 * record that analysis.c keeps.
 */
package com.huawei.openalliance.ad.ppskit;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.analysis.c;
import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;

import java.util.Arrays;

public class vr {

    public vr(Context context, zg slotConfig) {
    }

    public void a(ContentRecord record) {
    }

    public void a(wx clickEvent) {
        c.REPORTS.add(Arrays.asList("click", clickEvent));
    }

    public void a(String event, Integer type, Object extra) {
        c.REPORTS.add(Arrays.asList(event, type, extra));
    }
}
