/*
 * Forwards a long-pressed group to the fragment. The fragment's boolean answer tells the
 * AdapterView whether the press was consumed. The source code given to the constructor is not
 * kept.
 */
package com.fenvivan.fenvivan.groups;

import android.view.View;
import android.widget.AdapterView;

/** A long-press on a group of the list (0) or the grid (1). */
public class GroupLongClickListener implements AdapterView.OnItemLongClickListener {

    private final GroupFragment fragment;

    public GroupLongClickListener(GroupFragment fragment, int source) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return fragment.onGroupLongClick((Group) parent.getItemAtPosition(position));
    }
}
