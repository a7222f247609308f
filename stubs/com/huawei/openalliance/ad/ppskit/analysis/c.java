/*
 * Stand-in for the Huawei ad kit's analytics reporter (the kit is not served here): every report is recorded in
 * REPORTS, first the kind of report, then its values.
 */
package com.huawei.openalliance.ad.ppskit.analysis;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c {

    public static final List<List<Object>> REPORTS = new ArrayList<>();

    public c(Context context) {
    }

    public void g(String appName, ContentRecord record, String callerPkg) {
        REPORTS.add(Arrays.asList("activation", appName, callerPkg));
    }

    public void a(Context context, String form, String pkgName, String advId, String params) {
        REPORTS.add(Arrays.asList("oneKeyByBrowser", form, pkgName, advId, params));
    }

    public void a(Context context, String form, String pkgName, String advId, String params, int code) {
        REPORTS.add(Arrays.asList("oneKeyHostInvalid", form, pkgName, advId, params, code));
    }

    public void a(Context context, String callerPkg, String openType, String extraInfo, int code) {
        REPORTS.add(Arrays.asList("intentFailed", callerPkg, openType, extraInfo, code));
    }
}
