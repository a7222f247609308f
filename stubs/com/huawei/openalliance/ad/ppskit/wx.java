/*
 * Stand-in for the Huawei ad kit's click event (the kit is not served here); wx.a builds it.
 */
package com.huawei.openalliance.ad.ppskit;

import com.huawei.openalliance.ad.ppskit.inter.data.MaterialClickInfo;

public class wx {

    public static class a {

        public a c(String type) {
            return this;
        }

        public a a(Integer source) {
            return this;
        }

        public a f(String record) {
            return this;
        }

        public a a(MaterialClickInfo clickInfo) {
            return this;
        }

        public a a(Boolean fromApi) {
            return this;
        }

        public a d(String deviceInfo) {
            return this;
        }

        public wx a() {
            return new wx();
        }
    }
}
