/*
 * Binds ParentalControlItem rows to the item_parental_control layout. Titles and descriptions come
 * from the items, but each switch's state is read from storage by row position on every getView.
 * Positions must therefore match the order the list was built in: reordering the items without
 * changing isOn shows the wrong states. Because getView reads the state again each time, notifying
 * the adapter after a change is enough to refresh the switches.
 */
package com.fenvivan.fenvivan.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.utils.AppUtils;
import com.fenvivan.fenvivan.utils.ParentalPreferences;

import java.util.List;

/**
 * The parental control options in the order the screen adds them (enable, hide blocked groups, hide blocked
 * channels, hide all channels count); each row's switch shows the option's stored state.
 */
public class ParentalControlAdapter extends BaseAdapter {

    private final Context context;
    private final List<ParentalControlItem> items;

    public ParentalControlAdapter(Context context, List<ParentalControlItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ParentalControlItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids stay stable only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; every field below is set each time, so
        // nothing from a previous row is left behind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_parental_control, parent, false);
        ParentalControlItem item = items.get(position);
        ((TextView) view.findViewById(R.id.parental_item_title)).setText(item.getTitle());
        TextView description = view.findViewById(R.id.parental_item_description);
        description.setText(item.getSubtitle());
        // An empty subtitle hides the description line, so subtitles must be non-null.
        description.setVisibility(item.getSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
        ((SwitchMaterial) view.findViewById(R.id.list_switch_item)).setChecked(isOn(position));
        return view;
    }

    private boolean isOn(int position) {
        ParentalPreferences preferences = ParentalPreferences.getInstance(context);
        // Position 0 reads the enable flag through AppUtils, and any position from 3 up falls to
        // the hide-all-counts option.
        switch (position) {
            case 0:
                return AppUtils.isParentalControlEnabled(context);
            case 1:
                return preferences.isHideBlockedGroups();
            case 2:
                return preferences.isHideBlockedChannels();
            default:
                return preferences.isHideAllChannelsCount();
        }
    }
}
