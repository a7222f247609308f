/*
 * Reads the code from PremiumStore on every call and holds no copy of its own.
 */
package com.fenvivan.fenvivan.utils;

import utils.PremiumStore;

/** The code the premium check compares against: the one kept with the premium state (the app's own is hidden). */
public final class Keys {

    private Keys() {
    }

    public static String premiumSecurityCode() {
        return PremiumStore.getSecurityCode();
    }
}
