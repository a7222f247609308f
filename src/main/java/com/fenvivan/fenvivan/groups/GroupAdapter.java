/*
 * Binds Group items to item_group rows for both the list and the grid. Each row shows the group's
 * name and its channel count; the count is hidden when parental preferences say so. A row turns
 * red when selection mode is on and the group's id is in the lazily created selection set shared
 * by selectGroup and getView.
 */
package com.fenvivan.fenvivan.groups;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvivan.fenvivan.MainActivity;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.utils.ParentalPreferences;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The group rows of the list or the grid; in selection mode the selected rows are red. */
public class GroupAdapter extends ArrayAdapter<Group> {

    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public boolean selectionMode;
    public Set<Long> selectedIds;

    public GroupAdapter(MainActivity activity, AbsListView view) {
        // The three-argument super constructor makes super.getView inflate item_group and put
        // toString into group_name; getView then overwrites that text with the name.
        super(activity, R.layout.item_group, R.id.group_name);
    }

    public Set<Long> getSelectedIds() {
        // The set is created on first use, so callers never get null.
        if (selectedIds == null) {
            selectedIds = new HashSet<>();
        }
        return selectedIds;
    }

    public void selectGroup(Long id) {
        getSelectedIds().add(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Group group = getItem(position);
        ((TextView) view.findViewById(R.id.group_name)).setText(group.getName());
        TextView count = view.findViewById(R.id.group_count);
        count.setText(String.valueOf(group.getChannelCount()));
        // The preference is read for every row, so a change shows up the next time the rows are
        // redrawn.
        count.setVisibility(ParentalPreferences.getInstance(getContext()).isHideAllChannelsCount()
                ? View.GONE : View.VISIBLE);
        // The background is set on every bind, because a recycled row would otherwise keep the red
        // of a group selected earlier.
        view.findViewById(R.id.list_background).setBackgroundResource(
                selectionMode && getSelectedIds().contains(group.getId())
                        ? R.drawable.cell_background_red : R.drawable.cell_background);
        return view;
    }
}
