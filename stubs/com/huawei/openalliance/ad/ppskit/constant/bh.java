/*
 * Stand-in for the Huawei ad kit's constants (the kit is not served here): the browsers preferred for a link.
 */
package com.huawei.openalliance.ad.ppskit.constant;

public final class bh {

    public static final String[] a = {"com.huawei.browser"};

    private bh() {
    }
}
