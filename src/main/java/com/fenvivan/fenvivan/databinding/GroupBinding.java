/*
 * Gathers the group screen's views in typed final fields, so the group fragment and its callbacks
 * reach them directly. These are the list and the grid for the two layout modes, the loading and
 * empty views, and the create-playlist controls shown when no playlist exists.
 */
package com.fenvivan.fenvivan.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of fragment_group. */
public final class GroupBinding {

    public final ConstraintLayout root;
    public final TextView groupsEmptyView;
    public final GridView groupsGrid;
    public final ListView groupsList;
    public final FrameLayout groupsLoadingView;
    public final FrameLayout playlistEmptyView;
    public final Button playlistCreate;
    public final TextView playlistNotFound;

    /**
     * Only stores the references. GroupCallback calls methods on the list or grid and on the empty
     * and loading views, so the caller must pass those non-null.
     */
    public GroupBinding(ConstraintLayout root, TextView groupsEmptyView, GridView groupsGrid, ListView groupsList,
                        FrameLayout groupsLoadingView, FrameLayout playlistEmptyView, Button playlistCreate,
                        TextView playlistNotFound) {
        this.root = root;
        this.groupsEmptyView = groupsEmptyView;
        this.groupsGrid = groupsGrid;
        this.groupsList = groupsList;
        this.groupsLoadingView = groupsLoadingView;
        this.playlistEmptyView = playlistEmptyView;
        this.playlistCreate = playlistCreate;
        this.playlistNotFound = playlistNotFound;
    }
}
