/*
 * Connects the list, empty-state text and loading spinner of a PlaylistFragment's inflated layout
 * to its fields by direct assignment, so those fields cannot be private.
 */
package com.fenvivan.fenvivan.playlists;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvivan.fenvivan.R;

// Binds the playlist list views of PlaylistFragment

public class PlaylistFragment_ViewBinding implements Unbinder {
    public PlaylistFragment_ViewBinding(PlaylistFragment target, View source) {

        // Lookup and type check happen in one call, and an absent id or a view of another class
        // raises an exception naming the field.
        target.mPlaylistList = (ListView) Utils.findRequiredViewAsType(source, R.id.available_list, "field 'mPlaylistList'", ListView.class);
        target.mPlaylistListEmptyView = (TextView) Utils.findRequiredViewAsType(source, R.id.available_empty_view, "field 'mPlaylistListEmptyView'", TextView.class);
        target.mProgressBar = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.available_loading_spinner, "field 'mProgressBar'", ProgressBar.class);
    }

    // Nothing is released here.
    @Override
    public void unbind() {
    }
}
