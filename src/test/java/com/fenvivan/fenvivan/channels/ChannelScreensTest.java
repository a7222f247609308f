/*
 * Tests the channel list and the player end to end against a MockWebServer serving an M3U playlist
 * and an XMLTV guide. serve() builds both around the current time so one programme is airing
 * (began 10 minutes ago, ends in 20, 1800 s long), registers the playlist in the playlist database
 * and selects the News group. Tests open ChannelListActivity for a group, poll with waitFor until
 * the channels have arrived, then drive toolbar menus, long-press menus, dialogs and taps. They
 * check the ChannelDetailsActivity intents that get started and the URI its VideoView plays, while
 * usePlaylist adds further playlists for catchup and scrolling cases.
 */
package com.fenvivan.fenvivan.channels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenvivan.fenvivan.ChannelListActivity;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.channel.Channel;
import com.fenvivan.fenvivan.channelDetails.ChannelDetailsActivity;
import com.fenvivan.fenvivan.groups.Group;
import com.fenvivan.fenvivan.playlists.PlaylistDbHelper;
import com.fenvivan.fenvivan.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import common.CurrentSelection;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

    /**
     * One server per test instance: started in serve() and shut down in stop().
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Fixed at construction; the guide times and every archive expectation are derived from it.
     */
    private final long now = System.currentTimeMillis();
    /** The bodies the server answers, by path; anything else is a 404. */
    private final Map<String, String> served = new HashMap<>();

    @Before
    public void serve() throws IOException {
        server.start();
        // Guide times are written in UTC with an explicit zone, so they parse the same on any host
        // zone.
        SimpleDateFormat xmltv = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        xmltv.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 600 000 ms back and 1 200 000 ms ahead give a programme of 1 800 000 ms, the 1800 s
        // duration expected throughout.
        String start = xmltv.format(new Date(now - 600_000));
        String stop = xmltv.format(new Date(now + 1_200_000));
        // Four channels, three of them in News to match the group count of 3: News 10 with default
        // catchup, a source template and 3 days; Sport 1; news 2 with xc catchup; Arte with no
        // tvg-id. The header points the guide at /guide.xml.
        String playlist = "#EXTM3U url-tvg=\"" + server.url("/guide.xml") + "\"\n"
                + "#EXTINF:-1 tvg-id=\"n10\" tvg-logo=\"\" group-title=\"News\" catchup=\"default\" catchup-source=\""
                + server.url("/arch") + "?s={utc}&d=${duration}\" catchup-days=\"3\",News 10\n" + server.url("/live/n10") + "\n"
                + "#EXTINF:-1 tvg-id=\"s1\" group-title=\"Sport\",Sport 1\n" + server.url("/live/s1") + "\n"
                + "#EXTINF:-1 tvg-id=\"n2\" group-title=\"News\" catchup=\"xc\",news 2\n" + server.url("/live/n2") + "\n"
                + "#EXTINF:-1 group-title=\"News\",Arte\n" + server.url("/live/arte") + "\n";
        // The n2 programme starts and stops at the same future instant, so news 2 has no current
        // broadcast and its name reads "" below.
        String guide = "<?xml version=\"1.0\"?><tv><programme start=\"" + start + "\" stop=\"" + stop + "\" channel=\"n10\">"
                + "<title>Morning news</title><desc>Headlines</desc></programme>"
                + "<programme start=\"" + stop + "\" stop=\"" + stop + "\" channel=\"n2\"><title>Later</title></programme></tv>";
        served.put("/list.m3u", playlist);
        served.put("/guide.xml", guide);
        // The map is read at request time, so paths added later by usePlaylist are served too.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = served.get(request.getPath());
                return body != null ? new MockResponse().setBody(body) : new MockResponse().setResponseCode(404);
            }
        });
        // Every test starts with this playlist stored and the News group selected with id 1 and
        // count 3, and with no current channel.
        addPlaylist(server.url("/list.m3u").toString());
        CurrentSelection.currentGroup = new Group(1L, "News", 3);
        CurrentSelection.currentChannel = null;
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Appends a row to the playlists table; rows accumulate within a test, and channels from every
     * stored playlist are listed by group.
     */
    private static void addPlaylist(String src) {
        ContentValues values = new ContentValues();
        values.put("playlist_name", "Test");
        values.put("playlist_src", src);
        PlaylistDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("playlists", null, values);
    }

    /**
     * Polls for up to 10 s of wall time, idling the main looper each round and sleeping 5 ms so
     * posted results can arrive; failing to meet the condition fails the test with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Returns the controller rather than the activity so tests can drive pause, stop, restart and
     * configuration changes; category_name chooses the group.
     */
    private static ActivityController<ChannelListActivity> listOf(String group) {
        return Robolectric.buildActivity(ChannelListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class).putExtra("category_name", group)).setup();
    }

    private static ChannelListActivity openList(String group) {
        ChannelListActivity activity = listOf(group).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * View mode 0 uses the list view; grid and tile both use the grid view, as the view-mode test
     * shows.
     */
    private static AbsListView shown(Activity activity) {
        return activity.findViewById(AppUtils.getViewMode(activity) == 0 ? R.id.channel_list_view : R.id.channel_grid_view);
    }

    /** Waits for the loaded channels of the shown view and answers their names. */
    private static List<String> names(Activity activity, int count) {
        // Waits until the adapter exists, holds exactly count items and the view is enabled before
        // reading names.
        waitFor(() -> shown(activity).getAdapter() != null && shown(activity).getAdapter().getCount() == count
                && shown(activity).isEnabled());
        ListAdapter adapter = shown(activity).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((ChannelItem) adapter.getItem(i)).getName());
        }
        return names;
    }

    private static void menu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Asserts the menu actually handled the item id, so a missing menu entry fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so it works for positions
     * scrolled off screen.
     */
    private static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void longPress(AbsListView list, int position) {
        // Calls the listener directly, passing the position as the row id as well.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches only the activity's top-level fragments and returns the first of the type, or null
     * when none is present.
     */
    private static <T extends Fragment> T fragment(ChannelListActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Picks an entry of the channel menu open on the screen. */
    private static void pickMenuEntry(ChannelListActivity activity, int which) {
        // Entry 0 opens the details panel and entry 1 plays the archive, as the tests below use
        // them.
        DialogFragment menu = fragment(activity, com.fenvivan.fenvivan.channelMenu.ChannelMenuDialog.class);
        ((AlertDialog) menu.getDialog()).getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    private static Intent started(Activity activity) {
        // Takes and consumes the next started activity, so a later call sees only newer starts; it
        // must be the player.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Builds the player from the started intent; if it finished during setup there would be
     * nothing playing, so that is asserted first.
     */
    private static String playing(Intent intent) {
        ChannelDetailsActivity player = Robolectric.buildActivity(ChannelDetailsActivity.class, intent).setup().get();
        assertFalse(player.isFinishing());
        VideoView video = player.videoView;
        return shadowOf(video).getVideoURIString();
    }

    @Test
    public void channelListShowsViewsSortsAndSearches() {
        ChannelListActivity activity = openList("News");
        // Original order is playlist order; the first row also shows the airing programme from the
        // guide.
        assertEquals(List.of("News 10", "news 2", "Arte"), names(activity, 3));
        TextView firstRow = row(shown(activity), 0).findViewById(R.id.channel_broadcast);
        assertEquals("Morning news", firstRow.getText().toString());

        menu(activity, R.id.sort_ascending);
        // Plain ascending puts News 10 before news 2 because the character 1 sorts before 2.
        assertEquals(List.of("Arte", "News 10", "news 2"), names(activity, 3));
        menu(activity, R.id.sort_descending);
        assertEquals(List.of("news 2", "News 10", "Arte"), names(activity, 3));
        menu(activity, R.id.sort_adaptive);
        // Adaptive sorting compares the numbers as numbers, so news 2 comes before News 10.
        assertEquals(List.of("Arte", "news 2", "News 10"), names(activity, 3));
        menu(activity, R.id.sort_original);
        assertEquals(List.of("News 10", "news 2", "Arte"), names(activity, 3));

        // Grid keeps the broadcast line visible, while tile uses the same grid view but hides it.
        menu(activity, R.id.change_view_grid);
        assertEquals(R.id.channel_grid_view, shown(activity).getId());
        assertEquals(3, names(activity, 3).size());
        assertEquals(View.VISIBLE, row(shown(activity), 0).findViewById(R.id.channel_broadcast).getVisibility());
        menu(activity, R.id.change_view_tile);
        assertEquals(R.id.channel_grid_view, shown(activity).getId());
        assertEquals(3, names(activity, 3).size());
        assertEquals(View.GONE, row(shown(activity), 0).findViewById(R.id.channel_broadcast).getVisibility());
        menu(activity, R.id.change_view_list);
        assertEquals(R.id.channel_list_view, shown(activity).getId());
        names(activity, 3);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_channel).getActionView();
        // The lowercase query still finds Arte, so the filter ignores case.
        search.setQuery("arte", false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Arte"), names(activity, 1));

        // A group with no channels fills the empty text once loading ends, so its text is awaited
        // rather than read at once.
        ChannelListActivity empty = openList("Movies");
        TextView emptyText = empty.findViewById(R.id.empty_text);
        waitFor(() -> emptyText.getText().length() > 0);
        assertEquals("Channels not found", emptyText.getText().toString());
    }

    @Test
    public void longPressMenuShowsDetailsAndPlaysArchive() {
        ChannelListActivity activity = openList("News");
        names(activity, 3);
        longPress(shown(activity), 0);
        // The details panel opens inside the list screen; Back closes it without finishing the
        // activity.
        pickMenuEntry(activity, 0);
        View details = activity.findViewById(R.id.details_container);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("News 10", ((TextView) details.findViewById(R.id.details_name)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.details_broadcast)).getText().toString().contains("Morning news"));

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, details.getVisibility());
        assertFalse(activity.isFinishing());

        longPress(shown(activity), 1);
        // For news 2, with xc catchup, the archive entry starts the player at once with the
        // archive and xc flags set.
        pickMenuEntry(activity, 1);
        Intent archive = started(activity);
        assertEquals("news 2", archive.getStringExtra("channel_name"));
        assertTrue(archive.getBooleanExtra("load_archive_broadcast", false));
        assertTrue(archive.getBooleanExtra("catchup_xc", false));
    }

    @Test
    public void rotationKeepsTheScreenWithItsOpenMenu() {
        ActivityController<ChannelListActivity> controller = listOf("News");
        ChannelListActivity activity = controller.get();
        names(activity, 3);
        longPress(shown(activity), 0);
        RuntimeEnvironment.setQualifiers("+land");
        // The same activity instance after the change shows it was not recreated, and the open
        // channel menu is still showing.
        controller.configurationChange();
        ShadowLooper.idleMainLooper();
        assertSame(activity, controller.get());
        assertTrue(fragment(activity, com.fenvivan.fenvivan.channelMenu.ChannelMenuDialog.class).requireDialog().isShowing());
    }

    @Test
    public void tapPlaysChannelAndArchiveDialogChoosesArchiveOrLive() {
        ChannelListActivity activity = openList("News");
        names(activity, 3);
        AbsListView list = shown(activity);
        // A tap on news 2 starts it live with the group name and makes it the current channel.
        list.performItemClick(row(list, 1), 1, 1);
        Intent live = started(activity);
        assertEquals("News", live.getStringExtra("category_name"));
        assertFalse(live.getBooleanExtra("load_archive_broadcast", true));
        assertEquals(server.url("/live/n2").toString(), playing(live));
        assertEquals("news 2", CurrentSelection.currentChannel.getName());

        // For News 10 the archive entry opens ArchiveDialog instead of starting anything; either
        // button then starts the player with the programme start within a second.
        for (boolean fromArchive : new boolean[] {true, false}) {
            longPress(shown(activity), 0);
            pickMenuEntry(activity, 1);
            assertNull(shadowOf(activity).getNextStartedActivity());
            DialogFragment dialog = fragment(activity, com.fenvivan.fenvivan.archive.ArchiveDialog.class);
            findButton(dialog, fromArchive ? "From the beginning" : "Live").performClick();
            ShadowLooper.idleMainLooper();
            Intent intent = started(activity);
            // The default is the opposite of the expected value, so a missing extra fails.
            assertEquals(fromArchive, intent.getBooleanExtra("load_archive_broadcast", !fromArchive));
            long start = intent.getLongExtra("broadcast_start", 0);
            assertEquals(now - 600_000, start, 1000);
            // The archive URL fills {utc} with the start in seconds and ${duration} with 1800;
            // Live plays the plain stream.
            assertEquals(fromArchive ? server.url("/arch") + "?s=" + start / 1000 + "&d=1800" : server.url("/live/n10").toString(),
                    playing(intent));
        }
    }

    /** Serves and selects a playlist of the given #EXTINF entries (name, attributes, path of the live URL). */
    private void usePlaylist(String... entries) {
        // Entries are read in triples of name, attributes and URL path, so a length not divisible
        // by 3 throws; the header reuses the guide so channels with tvg-id n10 get the airing
        // programme.
        StringBuilder playlist = new StringBuilder("#EXTM3U url-tvg=\"" + server.url("/guide.xml") + "\"\n");
        for (int i = 0; i < entries.length; i += 3) {
            playlist.append("#EXTINF:-1 ").append(entries[i + 1]).append(',').append(entries[i]).append('\n')
                    .append(server.url(entries[i + 2])).append('\n');
        }
        // Stored as a second playlist; its own group names keep its channels apart from the
        // default ones.
        served.put("/more.m3u", playlist.toString());
        addPlaylist(server.url("/more.m3u").toString());
    }

    /** Plays the channel at the position from the archive dialog's "From the beginning" button; the played URI. */
    private static String playFromBeginning(ChannelListActivity activity, int position) {
        longPress(shown(activity), position);
        pickMenuEntry(activity, 1);
        findButton(fragment(activity, com.fenvivan.fenvivan.archive.ArchiveDialog.class), "From the beginning").performClick();
        ShadowLooper.idleMainLooper();
        return playing(started(activity));
    }

    @Test
    public void archiveAddressFollowsTheCatchupMode() {
        String airing = "tvg-id=\"n10\" group-title=\"Archive\" ";
        // All six channels share tvg-id n10, so each has the same airing programme and differs
        // only in catchup mode and source.
        usePlaylist("Default", airing + "catchup=\"default\" catchup-source=\"" + server.url("/d") + "?s={utc}&e=${start}&d={duration}&n={lutc}\"", "/live/d",
                "Append", airing + "catchup=\"append\" catchup-source=\"?utc={utc}&len=${duration}\"", "/live/a.m3u8",
                "Xc", airing + "catchup=\"xc\"", "/live/user/pass/42",
                "Flussonic", airing + "catchup=\"flussonic\"", "/ch1/index.m3u8?token=t",
                "Flussonic TS", airing + "catchup=\"fs\"", "/ch2/mpegts?token=t",
                "No source", airing + "catchup=\"default\"", "/live/n");
        ChannelListActivity activity = openList("Archive");
        names(activity, 6);
        // The programme start in epoch seconds, which every template below substitutes.
        long start = (now - 600_000) / 1000;
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));

        String played = playFromBeginning(activity, 0);
        // {utc} and ${start} both become the start, {duration} 1800, and {lutc} the current time,
        // checked to lie between now and this moment.
        String prefix = server.url("/d") + "?s=" + start + "&e=" + start + "&d=1800&n=";
        assertTrue(played, played.startsWith(prefix));
        long playedNow = Long.parseLong(played.substring(prefix.length()));
        assertTrue(playedNow >= now / 1000 && playedNow <= System.currentTimeMillis() / 1000);
        // Append mode adds the source's query to the live URL.
        assertEquals(server.url("/live/a.m3u8") + "?utc=" + start + "&len=1800", playFromBeginning(activity, 1));
        // Xc mode rewrites /live/user/pass/42 to a timeshift path with 30, the 1800 s in minutes,
        // and the UTC start as yyyy-MM-dd:HH-mm.
        assertEquals(server.url("/timeshift/user/pass/30/" + utc.format(new Date(start * 1000)) + "/42.ts").toString(),
                playFromBeginning(activity, 2));
        // Flussonic turns index.m3u8 into index-<start>-<duration>.m3u8 and keeps the query.
        assertEquals(server.url("/ch1/index-" + start + "-1800.m3u8?token=t").toString(), playFromBeginning(activity, 3));
        // The fs mode turns mpegts into timeshift_abs-<start>.ts and keeps the query.
        assertEquals(server.url("/ch2/timeshift_abs-" + start + ".ts?token=t").toString(), playFromBeginning(activity, 4));
        // Default mode without a catchup-source falls back to the live URL.
        assertEquals(server.url("/live/n").toString(), playFromBeginning(activity, 5));
    }

    @Test
    public void theListComesBackToThePlayedChannel() {
        // Forty channels make a list long enough for position 35 to need restoring after the
        // screen returns.
        String[] entries = new String[3 * 40];
        for (int i = 0; i < 40; i++) {
            entries[3 * i] = "Channel " + i;
            entries[3 * i + 1] = "tvg-id=\"c" + i + "\" group-title=\"Long\"";
            entries[3 * i + 2] = "/live/c" + i;
        }
        usePlaylist(entries);
        ActivityController<ChannelListActivity> controller = listOf("Long");
        ChannelListActivity activity = controller.get();
        names(activity, 40);
        AbsListView list = shown(activity);
        list.performItemClick(row(list, 35), 35, 35);
        // Stopping before the player is built mirrors leaving the list; after restart the list
        // must select the played channel again.
        controller.pause().stop();
        assertEquals(server.url("/live/c35").toString(), playing(started(activity)));
        controller.restart().resume();
        names(activity, 40);
        assertEquals(35, list.getSelectedItemPosition());
    }

    private static Button findButton(DialogFragment dialog, String label) {
        List<View> found = new ArrayList<>();
        // The raw List cast satisfies the ArrayList parameter; FIND_VIEWS_WITH_TEXT matches
        // ignoring case, and the first match is used, so no match throws.
        dialog.getDialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, label,
                View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    @Test
    public void selectionIsSavedOnStopAndScreensWithoutItFinish() {
        // On stop the selected group and channel are stored as JSON under CurrentGroup and
        // CurrentChannel.
        CurrentSelection.currentChannel = new Channel("news 2", "http://localhost/live");
        ActivityController<ChannelListActivity> list = listOf("News");
        assertFalse(list.get().isFinishing());
        list.pause().stop();
        assertEquals("{\"id\":1,\"name\":\"News\",\"channelCount\":3}", SettingsStore.stateStorage.decodeString("CurrentGroup", null));
        assertEquals("{\"name\":\"news 2\",\"url\":\"http://localhost/live\"}", SettingsStore.stateStorage.decodeString("CurrentChannel", null));

        // With the group gone from memory and storage, the list finishes immediately.
        SettingsStore.stateStorage.removeValueForKey("CurrentGroup");
        CurrentSelection.currentGroup = null;
        assertTrue(openList("News").isFinishing());

        CurrentSelection.currentGroup = new Group(1L, "News", 3);
        SettingsStore.stateStorage.removeValueForKey("CurrentChannel");
        // Built without an intent and with no stored channel, the player finishes at once.
        ChannelDetailsActivity player = Robolectric.buildActivity(ChannelDetailsActivity.class).setup().get();
        assertTrue(player.isFinishing());
    }

    @Test
    public void playlistAndGuideAreReadAndAnUnreachableSourceFails() throws IOException {
        // Reads every stored playlist in playlist order across groups, joined with the guide: News
        // 10 gets its identity, 3 archive days, default catchup, programme title, description and
        // 1800 s.
        List<ChannelItem> channels = ChannelLoader.readChannels(RuntimeEnvironment.getApplication());
        assertEquals(4, channels.size());
        ChannelItem first = channels.get(0);
        assertEquals("News", first.getGroupTitle());
        assertEquals("Sport", channels.get(1).getGroupTitle());
        assertEquals("n10", first.getIdentity());
        assertEquals(3, first.getArchiveInDays());
        assertTrue(first.getCatchupDefault());
        assertEquals("Morning news", first.getBroadcastName());
        assertEquals("Headlines", first.getBroadcastDescription());
        assertEquals(1800, first.getDurationInSeconds());
        assertEquals("", channels.get(2).getBroadcastName());
        // news 2 is third in the playlist, so its sort id is the index 2.
        assertEquals(2, channels.get(2).getSortId());

        // A playlist the server answers with 404 makes reading the channels throw IOException.
        addPlaylist(server.url("/missing.m3u").toString());
        assertThrows(IOException.class, () -> ChannelLoader.readChannels(RuntimeEnvironment.getApplication()));
    }
}
