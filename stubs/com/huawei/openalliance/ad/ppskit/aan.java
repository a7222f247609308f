/*
 * Stand-in for the Huawei ad kit's click information (the kit is not served here); aan.a builds it.
 */
package com.huawei.openalliance.ad.ppskit;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;
import com.huawei.openalliance.ad.ppskit.inter.data.AppInfo;

public class aan {

    public static class a {

        public void a(ContentRecord record, Context context) {
        }

        public void a(AppInfo appInfo) {
        }

        public void d(String packageName) {
        }

        public void e(String activityName) {
        }

        public aan a() {
            return new aan();
        }
    }
}
