/*
 * Renders one ChannelItem into the details layout and sends both buttons back to the
 * ChannelListActivity it was created with. newInstance stores the activity, channel and size in
 * plain fields, not in fragment arguments. onCreateView reads them, so it must run on an instance
 * built by newInstance.
 */
package com.fenvivan.fenvivan.channelInfo;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvivan.fenvivan.ChannelListActivity;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.channels.ChannelItem;

import coil.Coil;
import coil.request.ImageRequest;

/** The details panel over the channel list: logo, name and current broadcast, with play and archive buttons. */
public class ChannelDetailsFragment extends Fragment {

    private ChannelListActivity activity;
    private ChannelItem channel;
    private int height;
    private int width;

    public static ChannelDetailsFragment newInstance(ChannelListActivity activity, int height, int width,
            ChannelItem channel, String categoryName, String unused1, String unused2) {
        ChannelDetailsFragment fragment = new ChannelDetailsFragment();
        fragment.activity = activity;
        fragment.channel = channel;
        fragment.height = height;
        fragment.width = width;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_details, container, false);
        // A size is forced only when both dimensions are positive; otherwise the inflated layout
        // keeps its own parameters.
        if (width > 0 && height > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
        ((TextView) view.findViewById(R.id.details_name)).setText(channel.getName());
        String broadcast = channel.getBroadcastName();
        // A start of 0 means the guide gave no current programme, so only the bare broadcast name
        // is shown, which is empty by default. Otherwise the text reads like "20:00–21:00 News" in
        // the device's zone, with the description on the next line.
        if (channel.getBroadcastStart() > 0) {
            broadcast = DateFormat.format("HH:mm", channel.getBroadcastStart()) + "–"
                    + DateFormat.format("HH:mm", channel.getBroadcastEnd()) + " " + broadcast + "\n"
                    + channel.getBroadcastDescription();
        }
        ((TextView) view.findViewById(R.id.details_broadcast)).setText(broadcast);
        ImageView logo = view.findViewById(R.id.details_logo);
        // The placeholder shows while the logo loads, and stays when the channel has no logo URL.
        logo.setImageResource(R.drawable.ic_no_logo);
        if (!channel.getImage().isEmpty()) {
            // Coil loads asynchronously into the view and swaps in the placeholder again if the
            // load fails.
            Coil.imageLoader(requireContext()).enqueue(new ImageRequest.Builder(requireContext())
                    .data(channel.getImage()).target(logo).error(R.drawable.ic_no_logo).build());
        }
        // Both buttons call the same activity method; the flag is false for live play and true for
        // the archive.
        view.findViewById(R.id.details_play).setOnClickListener(v -> activity.openChannel(channel, false));
        view.findViewById(R.id.details_archive).setOnClickListener(v -> activity.openChannel(channel, true));
        return view;
    }
}
