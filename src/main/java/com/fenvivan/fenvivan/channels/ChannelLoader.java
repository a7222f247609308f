/*
 * An AsyncTaskLoader that reads the entire current playlist on every load and keeps the channels
 * whose group-title equals its category. It then sorts them and, on delivery, sends a local
 * broadcast. readChannels parses the M3U line by line: an #EXTINF line opens a pending channel and
 * the next plain line gives its URL. After that, readGuide fills the broadcast fields from the
 * XMLTV guide named in the #EXTM3U header. Guide failures are swallowed, but playlist failures
 * surface as a null result.
 */
package com.fenvivan.fenvivan.channels;

import android.content.Context;
import android.content.Intent;
import android.util.Xml;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvivan.fenvivan.utils.AppUtils;
import com.fenvivan.fenvivan.utils.ParentalPreferences;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.HttpClientProvider;
import com.fenvivan.fenvivan.groups.GroupSettings;
import com.fenvivan.fenvivan.groups.GroupSourceUtils;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the channels of one group of the current playlist (none for a blocked group while parental control hides
 * blocked channels), sorted by the chosen sort mode, and then sends the local
 * broadcast {@code ChannelItemIsLoaded}. The static part reads the current playlist (M3U) and its XMLTV guide.
 */
public class ChannelLoader extends AsyncTaskLoader<List<ChannelItem>> {

    /**
     * Matches key="value" pairs; keys are word characters or hyphens, and values cannot contain a
     * double quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
    /**
     * Splits a name into alternating digit and non-digit runs: "Ch 10b" gives "Ch ", "10" and "b".
     */
    private static final Pattern CHUNK = Pattern.compile("\\d+|\\D+");

    private final String categoryName;

    public ChannelLoader(Context context, String categoryName) {
        super(context);
        this.categoryName = categoryName;
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a fresh load; no earlier result is cached or redelivered here.
        forceLoad();
    }

    /** Null when the playlist cannot be read. */
    @Override
    public List<ChannelItem> loadInBackground() {
        List<ChannelItem> channels = new ArrayList<>();
        ParentalPreferences parental = ParentalPreferences.getInstance(getContext());
        GroupSettings.Playlist playlist = GroupSettings.readCurrentPlaylist(getContext());
        // All four conditions must hold. The result is then an empty list, not null, so it reads
        // as a group with no channels rather than a failed load.
        if (parental.isEnabled() && parental.isHideBlockedChannels() && playlist != null
                && GroupSourceUtils.indexOfGroup(playlist.getSource(), categoryName) >= 0) {
            return channels;
        }
        try {
            // The whole playlist and guide are read for each group, and the group-title match is
            // exact and case-sensitive.
            for (ChannelItem channel : readChannels(getContext())) {
                if (channel.getGroupTitle().equals(categoryName)) {
                    channels.add(channel);
                }
            }
        } catch (IOException e) {
            // Null, unlike the empty list, marks a playlist that could not be read.
            return null;
        }
        sort(channels, AppUtils.getSortMode(getContext()));
        return channels;
    }

    @Override
    public void deliverResult(List<ChannelItem> data) {
        super.deliverResult(data);
        // The broadcast follows every delivery, including an empty list and a null one.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ChannelItemIsLoaded"));
    }

    /** Sort modes: 0 descending, 1 ascending, 2 original, 3 adaptive (numbers inside names compared as numbers). */
    public static void sort(List<ChannelItem> channels, int mode) {
        // Names are compared ignoring case; any mode other than 0, 1 or 3 leaves the playlist
        // order as it was.
        Comparator<ChannelItem> byName = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        if (mode == 0) {
            channels.sort(byName.reversed());
        } else if (mode == 1) {
            channels.sort(byName);
        } else if (mode == 3) {
            channels.sort((a, b) -> compareAdaptive(a.getName(), b.getName()));
        }
    }

    static int compareAdaptive(String a, String b) {
        Matcher ma = CHUNK.matcher(a);
        Matcher mb = CHUNK.matcher(b);
        // The && stops before advancing b once a has no chunk left, and the loop ends when either
        // name runs out of chunks.
        while (ma.find() && mb.find()) {
            String pa = ma.group();
            String pb = mb.group();
            int result;
            if (Character.isDigit(pa.charAt(0)) && Character.isDigit(pb.charAt(0))) {
                // Leading zeros are removed but at least one digit is kept: "007" becomes "7" and
                // "000" becomes "0".
                pa = pa.replaceFirst("^0+(?=.)", "");
                pb = pb.replaceFirst("^0+(?=.)", "");
                // After stripping, a longer digit run is the larger number, and equal lengths
                // compare correctly as text. This avoids parsing, so long digit runs cannot
                // overflow. "Ch 2" against "Ch 10" compares "2" with "10", and the shorter one
                // wins, so "Ch 2" sorts first.
                result = pa.length() != pb.length() ? pa.length() - pb.length() : pa.compareTo(pb);
            } else {
                // Two text chunks, or a digit chunk against a text chunk, compare as text ignoring
                // case.
                result = pa.compareToIgnoreCase(pb);
            }
            if (result != 0) {
                return result;
            }
        }
        // When every shared chunk ties, the shorter name comes first: "A" before "A1", and "7"
        // before "007".
        return a.length() - b.length();
    }

    /**
     * Blocking; for background threads. The channels of the current playlist (the newest row of the playlists
     * table) in playlist order, each with its current broadcast from the guide named in the header. No playlist
     * gives an empty list; an unreachable playlist source throws.
     */
    public static List<ChannelItem> readChannels(Context context) throws IOException {
        List<ChannelItem> channels = new ArrayList<>();
        GroupSettings.Playlist playlist = GroupSettings.readCurrentPlaylist(context);
        if (playlist == null) {
            return channels;
        }
        String source = playlist.getSource();
        String guide = "";
        // The playlist is always decoded as UTF-8, and the reader closes the underlying stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(source), StandardCharsets.UTF_8))) {
            ChannelItem channel = null;
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("#EXTM3U")) {
                    Map<String, String> header = attributes(line);
                    // url-tvg wins over x-tvg-url. A later #EXTM3U line replaces the guide address
                    // set by an earlier one.
                    guide = header.containsKey("url-tvg") ? header.get("url-tvg") : header.getOrDefault("x-tvg-url", "");
                } else if (line.startsWith("#EXTINF:")) {
                    // A new #EXTINF replaces a pending channel that never got a URL, so that entry
                    // is dropped.
                    channel = parseExtinf(line);
                } else if (channel != null && !line.isEmpty() && !line.startsWith("#")) {
                    channel.setUrl(line);
                    // Set before the add, so the first kept channel gets 0, the next 1, and so on.
                    channel.setId(channels.size());
                    channel.setSortId(channels.size());
                    channels.add(channel);
                    channel = null;
                }
            }
        }
        // The guide is optional; any IO or XML error leaves the broadcast fields at their
        // defaults.
        if (!guide.isEmpty()) {
            try (InputStream in = open(guide)) {
                // The time is taken once, so every channel is matched against the same moment.
                readGuide(in, channels, System.currentTimeMillis());
            } catch (IOException | XmlPullParserException e) {
                // without a guide the broadcast fields stay empty
            }
        }
        return channels;
    }

    private static InputStream open(String source) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            Response response = HttpClientProvider.getInstance().mainClient
                    .newCall(new Request.Builder().url(source).build()).execute();
            // Non-success responses are closed here because the caller never sees them.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + source);
            }
            // The caller's try-with-resources closes this stream.
            return response.body().byteStream();
        }
        // Any source that is not http or https is opened as a local file path.
        return new FileInputStream(source);
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line);
        while (matcher.find()) {
            // Keys are lowercased so "TVG-ID" and "tvg-id" match, and values keep their case. A
            // repeated key keeps the last value.
            attributes.put(matcher.group(1).toLowerCase(Locale.ROOT), matcher.group(2));
        }
        return attributes;
    }

    private static ChannelItem parseExtinf(String line) {
        boolean quoted = false;
        int comma = -1;
        // Finds the first comma outside double quotes. For #EXTINF:-1 group-title="News,
        // World",BBC, the comma inside the quotes is skipped, so the group is "News, World" and
        // the name is "BBC".
        for (int i = 0; i < line.length() && comma < 0; i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                comma = i;
            }
        }
        // Attributes are read only before that comma, so a key="value" inside the name text is not
        // taken as an attribute.
        Map<String, String> attributes = attributes(comma < 0 ? line : line.substring(0, comma));
        ChannelItem channel = new ChannelItem();
        // Without a comma the name is empty.
        channel.setName(comma < 0 ? "" : line.substring(comma + 1).trim());
        channel.setIdentity(attributes.getOrDefault("tvg-id", ""));
        channel.setImage(attributes.getOrDefault("tvg-logo", ""));
        channel.setGroupTitle(attributes.getOrDefault("group-title", ""));
        channel.setCatchupSource(attributes.getOrDefault("catchup-source", ""));
        String catchup = attributes.getOrDefault("catchup", "");
        channel.setCatchupXc(catchup.equals("xc"));
        // Both "flussonic" and "fs" select the flussonic scheme. An unknown catchup value leaves
        // all four flags false.
        channel.setCatchupFlussonic(catchup.equals("flussonic") || catchup.equals("fs"));
        channel.setCatchupDefault(catchup.equals("default"));
        channel.setCatchupAppend(catchup.equals("append"));
        try {
            channel.setArchiveInDays(Integer.parseInt(attributes.getOrDefault("catchup-days", "0")));
        } catch (NumberFormatException e) {
            channel.setArchiveInDays(0);
        }
        return channel;
    }

    /** Fills each channel's broadcast with the guide programme of its tvg-id airing at {@code now}. */
    private static void readGuide(InputStream in, List<ChannelItem> channels, long now)
            throws IOException, XmlPullParserException {
        // Guide times look like fourteen digits, a space and a zone offset such as "+0100". The
        // parsed milliseconds are absolute, whatever the device's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        // Channels are grouped by tvg-id, so all channels sharing an id receive the same
        // broadcast. Channels without an id share the "" key.
        Map<String, List<ChannelItem>> byId = new HashMap<>();
        for (ChannelItem channel : channels) {
            byId.computeIfAbsent(channel.getIdentity(), k -> new ArrayList<>()).add(channel);
        }
        // Holds the channels of the last programme airing now. It is reset at every programme, so
        // the titles and descriptions of other programmes are ignored.
        List<ChannelItem> airing = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (tag.equals("programme")) {
                airing = null;
                try {
                    // A missing start, stop or channel attribute makes parse throw a
                    // NullPointerException, which is caught below, so that programme is skipped.
                    long start = format.parse(parser.getAttributeValue(null, "start")).getTime();
                    long stop = format.parse(parser.getAttributeValue(null, "stop")).getTime();
                    List<ChannelItem> matches = byId.get(parser.getAttributeValue(null, "channel"));
                    // Half-open interval: a programme that stops exactly at now no longer counts.
                    // A later matching programme overwrites an earlier one.
                    if (matches != null && start <= now && now < stop) {
                        airing = matches;
                        for (ChannelItem channel : matches) {
                            channel.setBroadcastStart(start);
                            channel.setBroadcastEnd(stop);
                        }
                    }
                } catch (ParseException | NullPointerException e) {
                    // a programme without readable times is skipped
                }
            } else if (airing != null && (tag.equals("title") || tag.equals("desc"))) {
                // Reads the element's text. With several titles or descriptions, such as one per
                // language, the last one read stays.
                String text = parser.nextText();
                for (ChannelItem channel : airing) {
                    if (tag.equals("title")) {
                        channel.setBroadcastName(text);
                    } else {
                        channel.setBroadcastDescription(text);
                    }
                }
            }
        }
    }
}
