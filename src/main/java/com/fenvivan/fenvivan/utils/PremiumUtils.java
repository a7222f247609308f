/*
 * Thin pass-throughs to PremiumStore: each call reads its current value, so the premium status and
 * code are never stale here.
 */
package com.fenvivan.fenvivan.utils;

import utils.PremiumStore;

/** The settings' view of the one premium state, which purchases and the account keep in PremiumStore. */
public final class PremiumUtils {

    private PremiumUtils() {
    }

    public static boolean isPremium() {
        return PremiumStore.isPremium();
    }

    public static String getSecurityCode() {
        return PremiumStore.getSecurityCode();
    }

    /** Every read goes to the store, so there is no copy to bring up to date. */
    public static void refreshState() {
    }
}
