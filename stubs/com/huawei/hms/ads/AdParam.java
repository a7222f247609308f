/* Stand-in for Huawei Ads' AdParam and its Builder. */
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
