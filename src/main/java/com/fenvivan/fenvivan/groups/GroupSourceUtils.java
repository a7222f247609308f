/*
 * Reads and writes the blocked-group list as a single JSON string, decoding it anew on every call.
 * Each caller therefore gets its own list to change and must write it back with setBlockedGroups
 * for the change to last.
 */
package com.fenvivan.fenvivan.groups;

import com.fenvivan.fenvivan.BlockedGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Objects;

import settings.SettingsStore;

/** The groups blocked for parental control, kept as Gson JSON under "BlockedGroups" in the settings store. */
public final class GroupSourceUtils {

    private GroupSourceUtils() {
    }

    public static List<BlockedGroup> getBlockedGroups() {
        // A missing key falls back to "[]", which decodes to an empty list.
        return new Gson().fromJson(SettingsStore.mmkv.decodeString("BlockedGroups", "[]"),
                new TypeToken<List<BlockedGroup>>() { }.getType());
    }

    public static void setBlockedGroups(List<BlockedGroup> groups) {
        SettingsStore.mmkv.encode("BlockedGroups", new Gson().toJson(groups));
    }

    /** The index of the playlist's group among the blocked groups, or -1 when it is not blocked. */
    public static int indexOfGroup(String source, String groupName) {
        List<BlockedGroup> groups = getBlockedGroups();
        for (int i = 0; i < groups.size(); i++) {
            // Objects.equals lets null sources or names match each other, and when duplicates
            // exist the first match wins.
            if (Objects.equals(groups.get(i).getPlaylistSource(), source)
                    && Objects.equals(groups.get(i).getGroupName(), groupName)) {
                return i;
            }
        }
        return -1;
    }
}
