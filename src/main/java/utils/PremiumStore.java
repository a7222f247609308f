/*
 * Every call reads or writes the shared MMKV directly and keeps no cached copy, so isPremium
 * reflects a purchase flag or a demo start the moment either is stored.
 */
package utils;

import com.tencent.mmkv.MMKV;

import settings.SettingsStore;

/**
 * The one premium state. A purchase or a device linked to the account sets it (setPremium); the rewarded demo
 * gives premium for actionLimit hours from the time given to setPremiumUntil, and 0 ends the demo.
 */
public final class PremiumStore {

    /**
     * Read on each isDemoActive call, so changing it reshapes a demo that is already running.
     */
    public static int actionLimit = 24;

    private PremiumStore() {
    }

    public static boolean isPurchased() {
        return mmkv().decodeBool("PremiumPurchased", false);
    }

    public static void setPremium(boolean premium) {
        mmkv().encode("PremiumPurchased", premium);
    }

    public static void setPremiumUntil(long demoStart) {
        mmkv().encode("PremiumDemoStart", demoStart);
    }

    public static boolean isDemoActive() {
        long demoStart = mmkv().decodeLong("PremiumDemoStart", 0L);
        // The product is a long, so it cannot overflow int; with 24 hours the window is 86,400,000
        // ms, still active at 86,399,999 ms elapsed and over at 86,400,000.
        return demoStart > 0 && AppUtils.nowMillis() - demoStart < actionLimit * 3_600_000L;
    }

    public static boolean isPremium() {
        return isPurchased() || isDemoActive();
    }

    /** The security code kept with the premium state ("" when none is kept). */
    public static String getSecurityCode() {
        return mmkv().decodeString("PremiumSecurityCode", "");
    }

    private static MMKV mmkv() {
        return SettingsStore.mmkv;
    }
}
