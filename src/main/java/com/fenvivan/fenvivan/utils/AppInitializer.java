/*
 * Asking for a writable database forces the helper to open it, creating it on the first start,
 * before any screen needs it.
 */
package com.fenvivan.fenvivan.utils;

import android.content.Context;

import com.fenvivan.fenvivan.playlists.PlaylistDbHelper;

/** Start-up work of the splash screen: opens (and on the first start creates) the playlists database. */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Context context) {
        PlaylistDbHelper.getInstance(context).getWritableDatabase();
    }
}
