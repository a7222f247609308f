/*
 * Passes a tapped group and its row view to the fragment. The source code given to the constructor
 * is not kept, so list taps and grid taps are handled alike.
 */
package com.fenvivan.fenvivan.groups;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a group of the list (0) or the grid (1). */
public class GroupClickListener implements AdapterView.OnItemClickListener {

    private final GroupFragment fragment;

    public GroupClickListener(GroupFragment fragment, int source) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onGroupClick((Group) parent.getItemAtPosition(position), view);
    }
}
