/*
 * Reads the channel and broadcast extras from its Intent, stores the selection in static fields,
 * and plays one URL in a full-screen VideoView. For an archive request, archiveUrl picks a scheme
 * in a fixed order: xc flag, then flussonic flag, then the catchup-source template. Each branch
 * returns null when its input does not fit, and onCreate then falls back to the live URL. All
 * archive times are handed in as seconds.
 */
package com.fenvivan.fenvivan.channelDetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.fenvivan.fenvivan.BaseActivity;
import com.fenvivan.fenvivan.ChannelListActivity;
import com.fenvivan.fenvivan.channel.Channel;
import com.fenvivan.fenvivan.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.CurrentSelection;

/**
 * The player: makes the channel of its extras the current one (and the row the channel list comes back to) and plays
 * its live URL, or for an archive request the archive address that the channel's catchup mode builds; the live URL
 * when none can be built.
 */
public class ChannelDetailsActivity extends BaseActivity {

    /** Xtream Codes live URL: host, user, password, stream id, extension. */
    private static final Pattern XC_LIVE = Pattern.compile("(https?://[^/]+)(?:/live)?/([^/]+)/([^/]+)/([^/.]+)(?:\\.(\\w+))?");
    /**
     * Flussonic HLS: the path before ".m3u8" needs at least two segments, and an optional query
     * string is captured in group 2.
     */
    private static final Pattern FLUSSONIC_HLS = Pattern.compile("(https?://[^/]+/[^?]+/[^/?]+)\\.m3u8(\\?.*)?");
    /**
     * Flussonic MPEG-TS: the stream path before "/mpegts", plus an optional query string.
     */
    private static final Pattern FLUSSONIC_TS = Pattern.compile("(https?://[^/]+/[^?]+)/mpegts(\\?.*)?");

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra becomes "", so Channel and Uri.parse never receive null.
        String url = Objects.toString(intent.getStringExtra("channel_url"), "");
        CurrentSelection.currentChannel = new Channel(
                Objects.toString(intent.getStringExtra("channel_name"), ""), url);
        // These static fields are written on every open, so they always describe the most recently
        // played channel.
        ChannelListActivity.channelIdentity = intent.getStringExtra("channel_identity");
        // The sort id is -1 when the extra is absent.
        ChannelListActivity.channelSortId = intent.getIntExtra("channel_sort_id", -1);
        // Unlike url above, this keeps the raw extra, which can be null.
        ChannelListActivity.channelUrl = intent.getStringExtra("channel_url");
        if (intent.getBooleanExtra("load_archive_broadcast", false)) {
            // Objects.toString falls back to the live URL whenever archiveUrl returns null.
            url = Objects.toString(archiveUrl(intent, url), url);
        }
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /**
     * The broadcast's archive address by the channel's catchup mode (xc, flussonic, append, else default), with the
     * start (seconds since the epoch), the length in seconds and the current time filled in; null when none can be
     * built.
     */
    private static String archiveUrl(Intent intent, String live) {
        // A missing or non-positive start means no broadcast is known, so no archive address can
        // be built.
        long startMillis = intent.getLongExtra("broadcast_start", 0);
        if (startMillis <= 0) {
            return null;
        }
        // Milliseconds are truncated to whole seconds; for example 600999 becomes "600".
        String start = String.valueOf(startMillis / 1000);
        long seconds = intent.getLongExtra("duration_in_seconds", 0);
        String duration = String.valueOf(seconds);
        if (intent.getBooleanExtra("catchup_xc", false)) {
            Matcher xc = XC_LIVE.matcher(live);
            if (!xc.matches()) {
                return null;
            }
            // The start is formatted in UTC with a colon between date and time, whatever the
            // device's zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return xc.group(1) + "/timeshift/" + xc.group(2) + "/" + xc.group(3) + "/" + seconds / 60 + "/"
                    + format.format(new Date(startMillis)) + "/" + xc.group(4) + "." + Objects.toString(xc.group(5), "ts");
        }
        // The xc branch is checked first, so a channel with both flags is treated as xc.
        if (intent.getBooleanExtra("catchup_flussonic", false)) {
            Matcher hls = FLUSSONIC_HLS.matcher(live);
            Matcher ts = FLUSSONIC_TS.matcher(live);
            return hls.matches() ? hls.replaceFirst("$1-" + start + "-" + duration + ".m3u8$2")
                    : ts.matches() ? ts.replaceFirst("$1/timeshift_abs-" + start + ".ts$2") : null;
        }
        // Every other mode, including default and append, builds from the channel's catchup-source
        // template; an empty template gives no archive.
        String source = Objects.toString(intent.getStringExtra("catchup_source"), "");
        if (source.isEmpty()) {
            return null;
        }
        // The current time is also taken in seconds to match the start placeholders.
        String now = String.valueOf(AppUtils.getCurrentTime() / 1000);
        // Both placeholder spellings are filled: ${start} and {utc} get the start, ${duration} and
        // {duration} the length, and ${now} and {lutc} the current time.
        source = source.replace("${start}", start).replace("{utc}", start)
                .replace("${duration}", duration).replace("{duration}", duration)
                .replace("${now}", now).replace("{lutc}", now);
        return intent.getBooleanExtra("catchup_append", false) ? live + source : source;
    }
}
