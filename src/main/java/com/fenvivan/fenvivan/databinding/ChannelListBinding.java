/*
 * Inflates layout channel_list without a parent and looks up its views once by id, exposing them
 * as final fields. Callers hand getRoot to the activity. A field is null when the layout lacks
 * that id.
 */
package com.fenvivan.fenvivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvivan.fenvivan.R;

/** The views of layout channel_list. */
public final class ChannelListBinding {

    private final View root;
    public final View loadingSpinner;
    public final ListView channelListView;
    public final GridView channelGridView;
    public final View detailsContainer;
    public final Toolbar toolbar;
    public final TextView emptyText;
    public final ViewGroup channelPanel;

    private ChannelListBinding(View root) {
        this.root = root;
        // findViewById returns null for an id missing from the layout, so each field may be null.
        loadingSpinner = root.findViewById(R.id.channels_loading_spinner_bg);
        channelListView = root.findViewById(R.id.channel_list_view);
        channelGridView = root.findViewById(R.id.channel_grid_view);
        detailsContainer = root.findViewById(R.id.details_container);
        toolbar = root.findViewById(R.id.toolbar);
        emptyText = root.findViewById(R.id.empty_text);
        channelPanel = root.findViewById(R.id.channel_panel);
    }

    public static ChannelListBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not applied until the
        // view is attached, for example by setContentView.
        return new ChannelListBinding(inflater.inflate(R.layout.channel_list, null, false));
    }

    public View getRoot() {
        return root;
    }
}
