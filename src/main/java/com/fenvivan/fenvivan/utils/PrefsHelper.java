/*
 * One shared instance reads and writes three keys of the store's preferences; the context passed
 * to getInstance is ignored.
 */
package com.fenvivan.fenvivan.utils;

import android.content.Context;

import com.fenvivan.fenvivan.channels.ChannelItem;

import common.CurrentSelection;
import settings.SettingsStore;

/** Channel list state in the settings store: whether the list is open, and a channel waiting to be opened. */
public final class PrefsHelper {

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public static PrefsHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void setChannelListActive(boolean active) {
        SettingsStore.preferences.encode("ChannelListActive", active);
    }

    public boolean hasPendingChannel() {
        return SettingsStore.preferences.containsKey("PendingChannel");
    }

    public boolean isPendingChannelOpened() {
        return SettingsStore.preferences.decodeBool("PendingChannelOpened", false);
    }

    public ChannelItem getPendingChannel() {
        // With no stored channel, Gson gets null and returns null, so check hasPendingChannel
        // first; the JSON is read with the shared CurrentSelection Gson.
        return CurrentSelection.serializer.fromJson(SettingsStore.preferences.decodeString("PendingChannel", null),
                ChannelItem.class);
    }
}
