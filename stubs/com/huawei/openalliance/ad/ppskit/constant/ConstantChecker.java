/*
 * Stand-in for the Huawei ad kit's package checker (the kit is not served here): it knows no package.
 */
package com.huawei.openalliance.ad.ppskit.constant;

public final class ConstantChecker {

    private ConstantChecker() {
    }

    public static boolean isKnownPackage(String packageName) {
        return false;
    }
}
