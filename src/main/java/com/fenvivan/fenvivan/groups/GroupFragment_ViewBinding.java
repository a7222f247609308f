/*
 * Fills five view fields of a GroupFragment from the layout rooted at the source view, looking
 * each up by resource id in turn. A missing id stops the constructor with an exception, which
 * leaves any later fields unassigned, so the layout ids and these lookups must stay in step.
 */
package com.fenvivan.fenvivan.groups;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvivan.fenvivan.R;

// Binds the group list views of GroupFragment

public class GroupFragment_ViewBinding implements Unbinder {
    public GroupFragment_ViewBinding(GroupFragment target, View source) {

        target.groupsListView = (ListView) Utils.findRequiredViewAsType(source, R.id.groups_list, "field 'groupsListView'", ListView.class);
        target.createPlaylistButton = (Button) Utils.findRequiredViewAsType(source, R.id.playlist_create, "field 'createPlaylistButton'", Button.class);
        target.playlistEmptyView = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.groups_playlist_empty, "field 'playlistEmptyView'", FrameLayout.class);
        // The progressBar field receives a FrameLayout container found by
        // groups_loading_spinner_bg, not a ProgressBar widget.
        target.progressBar = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.groups_loading_spinner_bg, "field 'progressBar'", FrameLayout.class);
        target.emptyStateTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.groups_empty_view, "field 'emptyStateTextView'", TextView.class);
    }

    // Nothing is released here.
    @Override
    public void unbind() {
    }
}
