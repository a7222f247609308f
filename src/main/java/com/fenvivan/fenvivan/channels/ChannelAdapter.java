/*
 * Keeps every added channel in its own list and shows the ones whose lowercased name contains the
 * current query. Every addAll and every filter pass rebuilds the base adapter's contents from that
 * list. getView reuses rows and tracks one pending Coil load per logo view, so a scrolled-away row
 * cannot receive a stale logo. stopLoading or release cancel whatever is still pending.
 */
package com.fenvivan.fenvivan.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivan.fenvivan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import coil.Coil;
import coil.request.Disposable;
import coil.request.ImageRequest;

/**
 * Rows of one group's channels: list (0: logo, name and broadcast in a row), grid (1: the same stacked) or tile
 * (2: logo and name). Logos load through Coil. The name filter keeps applying to channels added after it.
 */
public class ChannelAdapter extends ArrayAdapter<ChannelItem> {

    private final String categoryName;
    private final int viewMode;
    /**
     * One entry per logo view; the Disposable is the load last started for that view.
     */
    private final Map<ImageView, Disposable> logoLoads = new HashMap<>();
    /**
     * The unfiltered channels. The base adapter holds only the matches, in the same order.
     */
    private final List<ChannelItem> all = new ArrayList<>();
    /**
     * Always lowercased; "" matches every name.
     */
    private String query = "";

    public ChannelAdapter(Context context, ArrayList<ChannelItem> channels, String categoryName, int viewMode) {
        // Resource id 0 is passed because getView inflates its own layout. Channels given here are
        // not copied into all, so the next addAll or filter pass drops them; add channels through
        // addAll.
        super(context, 0, channels);
        this.categoryName = categoryName;
        this.viewMode = viewMode;
    }

    @Override
    public void addAll(Collection<? extends ChannelItem> channels) {
        // New channels go through the current query too, so an active filter also hides newly
        // loaded ones that do not match.
        all.addAll(channels);
        show();
    }

    @Override
    public void clear() {
        // Both lists are emptied, or a later show() would bring the old channels back.
        all.clear();
        super.clear();
    }

    private void show() {
        // Notification is switched off so the clear and each add below do not each trigger a
        // redraw. The single notifyDataSetChanged at the end reports the whole rebuild.
        setNotifyOnChange(false);
        super.clear();
        for (ChannelItem channel : all) {
            // Case-insensitive substring match: query "bbc" keeps "BBC One" and "CBBC".
            if (channel.getName().toLowerCase(Locale.ROOT).contains(query)) {
                super.add(channel);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Only normalises the text, with null becoming "". The list itself is rebuilt in
                // publishResults on the UI thread, where the adapter can be changed.
                results.values = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The query is stored, not just applied, so later addAll calls filter with it.
                query = (String) results.values;
                show();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_channel, parent, false);
        ((LinearLayout) row).setOrientation(viewMode == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ChannelItem channel = getItem(position);
        ((TextView) row.findViewById(R.id.channel_name)).setText(channel.getName());
        TextView broadcast = row.findViewById(R.id.channel_broadcast);
        broadcast.setText(channel.getBroadcastName());
        // Tile mode (2) hides the broadcast line; the other modes show it.
        broadcast.setVisibility(viewMode == 2 ? View.GONE : View.VISIBLE);
        ImageView logo = row.findViewById(R.id.channel_logo);
        // A reused logo view may still have a load running for its previous channel. Disposing it
        // stops that logo from landing in this row.
        Disposable previous = logoLoads.remove(logo);
        if (previous != null) {
            previous.dispose();
        }
        logo.setImageResource(R.drawable.ic_no_logo);
        if (!channel.getImage().isEmpty()) {
            // The Disposable is remembered so a later reuse of this view, or stopLoading, can
            // cancel it.
            logoLoads.put(logo, Coil.imageLoader(getContext()).enqueue(new ImageRequest.Builder(getContext())
                    .data(channel.getImage()).target(logo).error(R.drawable.ic_no_logo).build()));
        }
        return row;
    }

    /** Cancels the pending logo loads. */
    public void stopLoading() {
        for (Disposable load : logoLoads.values()) {
            load.dispose();
        }
        // Cleared after disposing, so later getView calls start with no stale entries.
        logoLoads.clear();
    }

    public void release() {
        stopLoading();
    }
}
