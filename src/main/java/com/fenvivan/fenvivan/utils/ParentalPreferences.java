package com.fenvivan.fenvivan.utils;

import android.content.Context;

import settings.SettingsStore;

/**
 * Parental control: whether it is on and its PIN, kept in the settings store; whether the PIN was entered in this
 * process (unlocked) and whether the last PIN dialog was confirmed, kept in memory.
 */
public final class ParentalPreferences {

    public static final ParentalPreferences INSTANCE = new ParentalPreferences();

    private volatile boolean unlocked;
    private volatile boolean pinConfirmed;

    private ParentalPreferences() {
    }

    /** The preferences are app-wide, whatever the context. */
    public static ParentalPreferences getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return SettingsStore.mmkv.decodeBool("ParentalControlEnabled", false);
    }

    public void setEnabled(boolean enabled) {
        SettingsStore.mmkv.encode("ParentalControlEnabled", enabled);
    }

    /** The PIN, or null before one is set. */
    public String getPin() {
        return SettingsStore.mmkv.decodeString("ParentalControlPin", null);
    }

    public void setPin(String pin) {
        SettingsStore.mmkv.encode("ParentalControlPin", pin);
    }

    /** Blocked groups are left out of the group list while parental control is on; true unless turned off. */
    public boolean isHideBlockedGroups() {
        return SettingsStore.mmkv.decodeBool("HideBlockedGroups", true);
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isPinConfirmed() {
        return pinConfirmed;
    }

    public void setPinConfirmed(boolean pinConfirmed) {
        this.pinConfirmed = pinConfirmed;
    }
}
