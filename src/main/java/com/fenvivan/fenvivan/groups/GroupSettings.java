/*
 * Holds the group screen's shared state in static volatile fields, which the loader thread writes
 * and the main thread reads. It also offers small accessors for the settings store and the
 * parental preferences. Volatile makes each write visible to other threads as soon as it happens.
 */
package com.fenvivan.fenvivan.groups;

import android.content.Context;
import android.database.Cursor;

import com.fenvivan.fenvivan.channels.ChannelItem;
import com.fenvivan.fenvivan.playlists.PlaylistDbHelper;
import com.fenvivan.fenvivan.utils.ParentalPreferences;

import java.util.Collections;
import java.util.List;

import common.CurrentSelection;
import lombok.Value;
import settings.SettingsStore;

/**
 * The group screen's state: the current playlist and its channels (read by GroupLoader), the search query, the
 * layout mode (0 list, 1 grid) and the parental check.
 */
public final class GroupSettings {

    /** A playlist: its source is an http(s) URL or a file path. */
    @Value
    public static class Playlist {
        String source;
    }

    public static volatile Playlist currentPlaylist;
    /**
     * Starts as an empty list, so reading the channels before any load yields no groups rather
     * than a NullPointerException.
     */
    public static volatile List<ChannelItem> channels = Collections.emptyList();
    /** True while GroupLoader runs; a refresh then waits for its broadcast. */
    public static volatile boolean loading;
    public static volatile String searchQuery = "";

    private GroupSettings() {
    }

    /** The newest row of the playlists table, or null when there is none. */
    public static Playlist readCurrentPlaylist(Context context) {
        // try-with-resources closes the cursor even if the query or the read throws.
        try (Cursor cursor = PlaylistDbHelper.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT playlist_src FROM playlists ORDER BY _id DESC LIMIT 1", null)) {
            return cursor.moveToFirst() ? new Playlist(cursor.getString(0)) : null;
        }
    }

    public static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    public static int getLayoutMode(Context context) {
        // The context is not used; the value comes from the settings store and defaults to 0, the
        // list layout.
        return SettingsStore.mmkv.decodeInt("GroupLayoutMode", 0);
    }

    public static void clearSearchQuery() {
        searchQuery = "";
    }

    public static boolean isLoaded() {
        return loading;
    }

    public static boolean isParentalUnlocked() {
        ParentalPreferences preferences = ParentalPreferences.INSTANCE;
        // True when parental control is off, or when it is on and unlocked.
        return !preferences.isEnabled() || preferences.isUnlocked();
    }

    public static boolean isParentalCheckPending() {
        // Reports the stored PIN-confirmed flag of the parental preferences.
        return ParentalPreferences.INSTANCE.isPinConfirmed();
    }

    public static void setParentalCheckPending(boolean pending) {
        ParentalPreferences.INSTANCE.setPinConfirmed(pending);
    }

    public static void setCurrentGroup(Group group) {
        CurrentSelection.currentGroup = group;
    }
}
