/*
 * Stand-in for the Huawei ad kit's material click details (the kit is not served here).
 */
package com.huawei.openalliance.ad.ppskit.inter.data;

public class MaterialClickInfo {

    private Integer clickSource;

    public void f(Integer clickSource) {
        this.clickSource = clickSource;
    }
}
