package com.fenvivan.fenvivan.channelDetails;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.fenvivan.fenvivan.BaseActivity;
import com.fenvivan.fenvivan.channel.Channel;

import java.util.Objects;

import common.CurrentSelection;

/**
 * The player: makes the channel of its extras the current one and plays its live URL, or for an archive request its
 * catchup source with the broadcast's start (seconds since the epoch) and length in seconds filled in.
 */
public class ChannelDetailsActivity extends BaseActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = Objects.toString(getIntent().getStringExtra("channel_url"), "");
        CurrentSelection.currentChannel = new Channel(
                Objects.toString(getIntent().getStringExtra("channel_name"), ""), url);
        if (getIntent().getBooleanExtra("load_archive_broadcast", false)) {
            String start = String.valueOf(getIntent().getLongExtra("broadcast_start", 0) / 1000);
            String duration = String.valueOf(getIntent().getLongExtra("duration_in_seconds", 0));
            url = Objects.toString(getIntent().getStringExtra("catchup_source"), "")
                    .replace("${start}", start).replace("{utc}", start)
                    .replace("${duration}", duration).replace("{duration}", duration);
        }
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
