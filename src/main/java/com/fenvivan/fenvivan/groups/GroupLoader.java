/*
 * Loads the playlist and its channels into GroupSettings' static fields, marking loading while it
 * runs. It then sends a local broadcast so receivers can rebuild the groups.
 */
package com.fenvivan.fenvivan.groups;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvivan.fenvivan.channels.ChannelLoader;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Reads the current playlist and its channels into GroupSettings, off the main thread. A source that can't be read
 * (unreachable, or an address OkHttp refuses) leaves no channels, so the group list shows its empty text. Sends "group_items_loaded_action" when done.
 */
public class GroupLoader implements Callable<Boolean> {

    private final Context context;

    public GroupLoader(GroupFragment fragment) {
        // Keeps only the application context, so the fragment is not held in memory while the load
        // runs.
        context = fragment.requireContext().getApplicationContext();
    }

    @Override
    public Boolean call() {
        // Set before reading and cleared after, so a refresh that starts during the load can wait
        // for the broadcast instead of starting its own load.
        GroupSettings.loading = true;
        GroupSettings.currentPlaylist = GroupSettings.readCurrentPlaylist(context);
        try {
            GroupSettings.channels = ChannelLoader.readChannels(context);
        } catch (IOException | RuntimeException e) {
            GroupSettings.channels = Collections.emptyList();
        }
        GroupSettings.loading = false;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("group_items_loaded_action"));
        return Boolean.TRUE;
    }
}
