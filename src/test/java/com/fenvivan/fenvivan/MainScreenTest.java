/*
 * Robolectric tests that drive the main screen against a MockWebServer playlist. Each test seeds
 * playlist rows or MMKV settings, builds the activity, waits through await for the GroupFragment's
 * background load to end, and checks the visible views, dialogs and started intents. setUp serves
 * the playlist and resets the static search and parental state, so no test sees another's
 * leftovers; tearDown stops the server.
 */
package com.fenvivan.fenvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvivan.fenvivan.groups.GroupFragment;
import com.fenvivan.fenvivan.model.SplashConfig;
import com.fenvivan.fenvivan.playlists.PlaylistDbHelper;
import com.fenvivan.fenvivan.playlists.SrcPlaylistActivity;
import com.fenvivan.fenvivan.utils.ParentalPreferences;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.fenvivan.fenvivan.dialogs.CheckboxDialog;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.fenvivan.fenvivan.groups.GroupSettings;
import com.fenvivan.fenvivan.groups.GroupSourceUtils;
import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Four channels in three groups; the expected order News, Sports, Movies is the order of first
     * appearance, not alphabetical, which would put Movies first.
     */
    private static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-id=\"n1\" group-title=\"News\",News One\nhttp://localhost/n1\n"
            + "#EXTINF:-1 tvg-id=\"s1\" group-title=\"Sports\",Sport One\nhttp://localhost/s1\n"
            + "#EXTINF:-1 tvg-id=\"n2\" group-title=\"News\",News Two\nhttp://localhost/n2\n"
            + "#EXTINF:-1 tvg-id=\"m1\" group-title=\"Movies\",Movie One\nhttp://localhost/m1\n";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Only /list.m3u returns the playlist; any other path gets 404, which the
        // unreachable-source test relies on.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/list.m3u")
                        ? new MockResponse().setBody(PLAYLIST) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        GroupSettings.clearSearchQuery();
        ParentalPreferences.INSTANCE.setUnlocked(false);
        ParentalPreferences.INSTANCE.setPinConfirmed(false);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns the full server URL that was stored, which tests then compare against the
     * blocked-group records.
     */
    private String addPlaylist(String path) {
        return insertPlaylist(server.url(path).toString());
    }

    /**
     * Writes straight into the playlists table under a fixed name, bypassing the editor, so the
     * next start of the main screen finds a playlist.
     */
    private static String insertPlaylist(String source) {
        ContentValues values = new ContentValues();
        values.put("playlist_name", "Test");
        values.put("playlist_src", source);
        PlaylistDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("playlists", null, values);
        return source;
    }

    /**
     * Polls up to 500 times, running the main looper's queued work and then sleeping 20 ms so the
     * background load can post its results; after about ten seconds it asserts the condition,
     * which fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static GroupFragment groups(MainActivity activity) {
        return (GroupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Starts the main screen and waits until the groups' load has ended. */
    private static GroupFragment startMain() throws InterruptedException {
        return loaded(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * A non-null, disposed loadDisposable means a load has started and ended; the hidden loading
     * view confirms that its result reached the screen.
     */
    private static GroupFragment loaded(ActivityController<MainActivity> main) throws InterruptedException {
        GroupFragment fragment = groups(main.get());
        await(() -> fragment.loadDisposable != null && fragment.loadDisposable.isDisposed()
                && fragment.binding.groupsLoadingView.getVisibility() == View.GONE);
        return fragment;
    }

    /**
     * Works for both list and grid, because both are AbsListViews whose adapters hold Group items.
     */
    private static List<String> names(AbsListView view) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.add(((com.fenvivan.fenvivan.groups.Group) view.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Returns the first added fragment of the type, or null when none is added.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void splashShowsItsConfigThenOpensTheMainScreen() {
        // The config is stored before the activity is built, and the title check below shows the
        // splash reads it while starting.
        SettingsStore.mmkv.encode("SplashConfig", new Gson().toJson(new SplashConfig("Welcome", List.of("page"))));
        SplashScreenTvActivity splash = Robolectric.buildActivity(SplashScreenTvActivity.class).setup().get();
        assertEquals("Welcome", ((TextView) splash.findViewById(R.id.splash_screen_title)).getText().toString());
        // At 1400 ms nothing has started, and 100 ms later MainActivity has, so the splash waits
        // more than 1400 ms and at most 1500 ms.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SettingsStore.mmkv.encode("SplashEnabled", false);
        SplashScreenTvActivity off = Robolectric.buildActivity(SplashScreenTvActivity.class).setup().get();
        assertEquals(View.GONE, off.findViewById(R.id.splash_screen_layout).getVisibility());
    }

    @Test
    public void withoutPlaylistTheWarningLeadsToTheEditorsAndANewPlaylistShowsOnReturn() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GroupFragment fragment = loaded(main);
        MainActivity activity = fragment.mainActivity;
        // With no playlist rows, the create-playlist view shows instead of the empty-groups text.
        assertEquals(View.VISIBLE, fragment.binding.playlistEmptyView.getVisibility());
        assertEquals(View.GONE, fragment.binding.groupsEmptyView.getVisibility());

        fragment.binding.playlistCreate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment warning = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("is_only_a_player");
        ((CheckBox) warning.requireView().findViewById(R.id.warning_check)).setChecked(true);
        // The box is checked before confirming, and that check is what gets the warning stored as
        // WarningOnlyVideoPlayer.
        warning.requireView().findViewById(R.id.warning_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.mmkv.decodeBool("WarningOnlyVideoPlayer", false));
        CheckboxDialog chooser = find(activity.getSupportFragmentManager(), CheckboxDialog.class);
        chooser.requireView().findViewById(R.id.playlist_type_xc).performClick();
        assertEquals("com.fenvivan.fenvivan.playlists.XCPlaylistActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // Remembered: the next tap goes straight to the chooser.
        fragment.binding.playlistCreate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("is_only_a_player"));
        find(activity.getSupportFragmentManager(), CheckboxDialog.class).requireView()
                .findViewById(R.id.playlist_type_m3u8).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SrcPlaylistActivity.class.getName(), editor.getComponent().getClassName());

        // The editor saves a playlist; back on the same screen its groups show, and a second return reloads nothing.
        main.pause().stop();
        // The main screen is paused and stopped first, as when the editor covers it, so the
        // restart and resume below model coming back.
        SrcPlaylistActivity src = Robolectric.buildActivity(SrcPlaylistActivity.class, editor).setup().get();
        ((TextView) src.findViewById(R.id.playlist_name)).setText("Mine");
        ((TextView) src.findViewById(R.id.playlist_src)).setText(server.url("/list.m3u").toString());
        src.findViewById(R.id.save_playlist).performClick();
        assertTrue(src.isFinishing());
        main.restart().resume();
        // Returning after the save starts a new load, which shows the saved playlist's groups.
        assertEquals(List.of("News", "Sports", "Movies"), names(loaded(main).binding.groupsList));
        assertEquals(View.GONE, fragment.binding.playlistEmptyView.getVisibility());
        Disposable load = fragment.loadDisposable;
        main.pause().stop().restart().resume();
        // The same disposable after another return shows that no reload starts when nothing has
        // changed.
        assertSame(load, fragment.loadDisposable);
    }

    @Test
    public void groupsAppearInOrderInListOrGridAndTheSearchFiltersThem() throws Exception {
        addPlaylist("/list.m3u");
        GroupFragment fragment = startMain();
        assertEquals(List.of("News", "Sports", "Movies"), names(fragment.binding.groupsList));
        assertEquals(View.GONE, fragment.binding.playlistEmptyView.getVisibility());

        // setQuery without submitting still filters, and "SP" matching Sports shows that the match
        // ignores case.
        fragment.mainActivity.searchView.setQuery("SP", false);
        await(() -> names(fragment.binding.groupsList).equals(List.of("Sports")));
        // A tap opens the group's channel list.
        ListView list = fragment.binding.groupsList;
        // Position 0 of the filtered list is Sports, so the opened channel list and the current
        // selection both carry that name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(fragment.mainActivity).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sports", opened.getStringExtra("category_name"));
        assertEquals("Sports", common.CurrentSelection.currentGroup.getName());

        // Cleared by hand because the query is static and would otherwise filter the second screen
        // as well.
        GroupSettings.clearSearchQuery();
        // Layout mode 1 makes the next screen show the grid and hide the list.
        SettingsStore.mmkv.encode("GroupLayoutMode", 1);
        GroupFragment grid = startMain();
        assertEquals(View.GONE, grid.binding.groupsList.getVisibility());
        assertEquals(View.VISIBLE, grid.binding.groupsGrid.getVisibility());
        assertEquals(List.of("News", "Sports", "Movies"), names(grid.binding.groupsGrid));
    }

    @Test
    public void anUnreachableSourceShowsTheEmptyText() throws Exception {
        addPlaylist("/missing.m3u");
        GroupFragment fragment = startMain();
        // The 404 leaves zero groups; because a playlist row exists, the empty-groups text shows
        // rather than the create-playlist view.
        assertEquals(0, fragment.adapter.getCount());
        assertEquals(View.VISIBLE, fragment.binding.groupsEmptyView.getVisibility());
        assertEquals(View.GONE, fragment.binding.playlistEmptyView.getVisibility());

        // An address OkHttp refuses (a space in the host) is treated the same way.
        insertPlaylist("http://my provider/tv.m3u");
        GroupFragment refused = startMain();
        assertEquals(0, refused.adapter.getCount());
        assertEquals(View.VISIBLE, refused.binding.groupsEmptyView.getVisibility());
        // isLoaded stays false after a load that failed.
        assertFalse(GroupSettings.isLoaded());
    }

    @Test
    public void parentalControlAsksForThePinBeforeTheGroups() throws Exception {
        addPlaylist("/list.m3u");
        ParentalPreferences.INSTANCE.setEnabled(true);
        ParentalPreferences.INSTANCE.setPin("1234");
        // With a PIN set and the unlocked flag reset in setUp, the screen asks for the PIN before
        // loading anything.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupFragment fragment = groups(activity);
        DialogFragment pin = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("parental_control_tag");
        EditText input = pin.requireView().findViewById(R.id.pin_input);

        input.setText("9999");
        pin.requireView().findViewById(R.id.pin_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong PIN keeps the dialog up, starts no load and leaves the preferences locked.
        assertTrue(pin.isAdded());
        assertNull(fragment.loadDisposable);
        assertFalse(ParentalPreferences.INSTANCE.isUnlocked());

        input.setText("1234");
        pin.requireView().findViewById(R.id.pin_confirm).performClick();
        // The right PIN starts the load, so waiting for three groups proves that the load ran.
        await(() -> fragment.adapter.getCount() == 3);
        assertFalse(pin.isAdded());
        assertFalse(GroupSettings.isParentalCheckPending());
    }

    @Test
    public void theGroupMenuBlocksAndUnblocksAGroup() throws Exception {
        String source = addPlaylist("/list.m3u");
        ParentalPreferences.INSTANCE.setEnabled(true);
        // Marking it unlocked skips the PIN dialog, so the list can be long-pressed directly.
        ParentalPreferences.INSTANCE.setUnlocked(true);
        GroupFragment fragment = startMain();
        ListView list = fragment.binding.groupsList;

        // Position 1 is Sports; the menu of a group that is not blocked offers block as its first
        // item.
        AlertDialog menu = longPress(fragment, list, 1);
        assertEquals(fragment.getString(R.string.group_block), menu.getListView().getAdapter().getItem(0));
        // Clicking item 0 of the menu's list, with no view, chooses block.
        menu.getListView().performItemClick(null, 0, 0);
        await(() -> names(list).equals(List.of("News", "Movies")));
        // The block is stored per source, and Sports is found at index 0 of that source's blocked
        // groups.
        assertEquals(0, GroupSourceUtils.indexOfGroup(source, "Sports"));

        // With parental control off, blocked groups show again but stay blocked, so the menu now
        // offers unblock.
        ParentalPreferences.INSTANCE.setEnabled(false);
        fragment.refreshGroups();
        await(() -> names(list).size() == 3);
        menu = longPress(fragment, list, 1);
        assertEquals(fragment.getString(R.string.group_unblock), menu.getListView().getAdapter().getItem(0));
        menu.getListView().performItemClick(null, 0, 0);
        // -1 means the source no longer lists Sports as blocked.
        await(() -> GroupSourceUtils.indexOfGroup(source, "Sports") == -1);
    }

    @Test
    public void thePagerIsCreatedAsALayoutCreatesItAndIgnoresSwipes() {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // Building it with an attribute set goes through the constructor that XML inflation uses;
        // false from both touch handlers means swipes never change the page.
        assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    private static AlertDialog longPress(GroupFragment fragment, ListView list, int position) {
        // Idling first lets the list lay out its children, so getChildAt returns a view; the menu
        // is a DialogFragment in the fragment's child manager, and its AlertDialog is returned.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAt(position).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) find(fragment.getChildFragmentManager(), DialogFragment.class).getDialog();
    }
}
