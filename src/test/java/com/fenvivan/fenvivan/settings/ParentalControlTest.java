/*
 * Robolectric tests of the parental-control settings screen and its effect on the channel and
 * group lists. setUp serves a three-channel M3U from a MockWebServer, stores it as a playlist row,
 * and resets the shared ParentalPreferences instance to locked with no confirmed PIN. Each test
 * sets premium, enabled and the PIN itself. The row helpers idle the main looper before reading
 * the settings list, taps go through performItemClick, and PIN dialogs are found by tag and
 * answered through confirm. groups() starts MainActivity and polls until the group adapter holds
 * the expected count, because the load finishes asynchronously.
 */
package com.fenvivan.fenvivan.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvivan.fenvivan.BlockedGroup;
import com.fenvivan.fenvivan.MainActivity;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.channels.ChannelLoader;
import com.fenvivan.fenvivan.groups.GroupFragment;
import com.fenvivan.fenvivan.playlists.PlaylistDbHelper;
import com.fenvivan.fenvivan.utils.ParentalPreferences;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.fenvivan.fenvivan.groups.GroupSourceUtils;
import utils.PremiumStore;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {

    /**
     * Three entries in two groups: News has two channels and Kids one, so three channels in all.
     */
    private static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 group-title=\"News\",News One\nhttp://localhost/n1\n"
            + "#EXTINF:-1 group-title=\"Kids\",Kids One\nhttp://localhost/k1\n"
            + "#EXTINF:-1 group-title=\"News\",News Two\nhttp://localhost/n2\n";

    private final MockWebServer server = new MockWebServer();
    /**
     * A shared instance, so its lock flags are reset in setUp before each test.
     */
    private final ParentalPreferences parental = ParentalPreferences.INSTANCE;
    private String source;

    @Before
    public void setUp() throws Exception {
        // Every request gets the same playlist body, whatever its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(PLAYLIST);
            }
        });
        server.start();
        // This URL is the playlist source, and the blocked-group entry below is keyed to it as
        // well.
        source = server.url("/list.m3u").toString();
        ContentValues values = new ContentValues();
        values.put("playlist_name", "Test");
        values.put("playlist_src", source);
        PlaylistDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("playlists", null, values);
        // Each test starts locked and without a confirmed PIN, so PIN dialogs appear where they
        // are expected.
        parental.setUnlocked(false);
        parental.setPinConfirmed(false);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static ParentalControlActivity open() {
        return Robolectric.buildActivity(ParentalControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParentalControlActivity.class)).setup().get();
    }

    private static View row(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes visible children, so it matches list positions only while the list is
        // not scrolled.
        return ((ListView) activity.findViewById(R.id.list_view)).getChildAt(position);
    }

    private static void tap(Activity activity, int position) {
        // The position doubles as the item id.
        View row = row(activity, position);
        ((ListView) activity.findViewById(R.id.list_view)).performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean on(Activity activity, int position) {
        return ((SwitchMaterial) row(activity, position).findViewById(R.id.list_switch_item)).isChecked();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Enters the PIN and answers whether the dialog closed. */
    private static boolean confirm(DialogFragment dialog, String pin) {
        ((EditText) dialog.requireView().findViewById(R.id.pin_input)).setText(pin);
        dialog.requireView().findViewById(R.id.pin_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A correct PIN dismisses the dialog and removes the fragment; a wrong one leaves it
        // added, which gives false.
        return !dialog.isAdded();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with a 20 ms sleep, about ten seconds. Each pass idles the main
        // looper so posted results are delivered, and the final assert turns a timeout into a test
        // failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the main screen and waits for its groups. */
    private static GroupFragment groups(int count) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupFragment fragment = (GroupFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // adapter stays null until the first load completes.
        await(() -> fragment.adapter != null && fragment.adapter.getCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void withoutPremiumTheFeatureIsPremiumOnlyAndTapsChangeNothing() {
        // Enabled with a PIN, but without premium.
        parental.setEnabled(true);
        parental.setPin("1234");
        ParentalControlActivity activity = open();
        assertEquals(activity.getString(R.string.available_only_in_premium),
                ((TextView) row(activity, 0).findViewById(R.id.parental_item_description)).getText().toString());
        // Tapping all four rows opens no PIN dialog and changes nothing: the first three switches
        // stay on and the fourth, hide-all-count, stays off.
        for (int i = 0; i < 4; i++) {
            tap(activity, i);
        }
        assertNull(dialog(activity, "parentalControlFragment"));
        assertTrue(parental.isEnabled() && parental.isHideBlockedGroups() && parental.isHideBlockedChannels());
        assertFalse(parental.isHideAllChannelsCount() || on(activity, 3));
        assertTrue(on(activity, 0) && on(activity, 1) && on(activity, 2));
    }

    @Test
    public void withPremiumEnablingSetsANewPinThatTheGroupsScreenAsksFor() throws Exception {
        PremiumStore.setPremium(true);
        ParentalControlActivity activity = open();
        assertFalse(on(activity, 0));
        tap(activity, 0);
        // Enabling the feature prompts for a new PIN; confirm returns true once 4321 is accepted
        // and the dialog closes.
        assertTrue(confirm(dialog(activity, "parentalControlFragment"), "4321"));
        assertTrue(on(activity, 0));

        parental.setUnlocked(false); // the app's next start
        // MainActivity asks for the PIN under its own tag. The old 1234 is rejected and only the
        // newly set 4321 unlocks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment pin = dialog(main, "parental_control_tag");
        assertFalse(confirm(pin, "1234"));
        assertTrue(confirm(pin, "4321"));
    }

    @Test
    public void theHideOptionsAskForThePinWhileLockedAndTheListsHideTheBlocked() throws Exception {
        PremiumStore.setPremium(true);
        parental.setEnabled(true);
        parental.setPin("1234");
        // Blocks the Kids group for this playlist's source.
        GroupSourceUtils.setBlockedGroups(List.of(new BlockedGroup(source, "Kids", 0)));
        ParentalControlActivity activity = open();
        // Row 2 is hide-blocked-channels. While locked, turning it off needs the PIN: a wrong one
        // leaves the switch and the setting on, and the right one turns both off.
        tap(activity, 2);
        DialogFragment pin = dialog(activity, "parentalControlFragment");
        assertFalse(confirm(pin, "0000"));
        assertTrue(on(activity, 2) && parental.isHideBlockedChannels());
        assertTrue(confirm(pin, "1234"));
        assertFalse(on(activity, 2) || parental.isHideBlockedChannels());

        // With hiding off, the Kids group loads its one channel through a direct loadInBackground
        // call.
        ChannelLoader kids = new ChannelLoader(activity, "Kids");
        assertEquals(1, kids.loadInBackground().size());
        tap(activity, 2); // unlocked now: no PIN asked
        assertNull(dialog(activity, "parentalControlFragment"));
        assertTrue(on(activity, 2) && parental.isHideBlockedChannels());
        // With hiding back on, the blocked group yields no channels.
        assertEquals(0, kids.loadInBackground().size());

        // The groups screen hides Kids and leaves only News. Turning off row 1, hide blocked
        // groups, needs no PIN now and brings back both groups.
        assertEquals("News", groups(1).adapter.getItem(0).getName());
        tap(activity, 1);
        assertFalse(on(activity, 1) || parental.isHideBlockedGroups());
        groups(2);
    }

    @Test
    public void hideAllChannelsCountHidesTheGroupCountsAndItsTitleCountsTheChannels() throws Exception {
        PremiumStore.setPremium(true);
        parental.setEnabled(true);
        // Unlocked up front, so no PIN dialog interrupts.
        parental.setUnlocked(true);
        // The first group row is News with a count of 2, visible by default.
        View count = groups(2).binding.groupsList.getChildAt(0).findViewById(R.id.group_count);
        assertEquals("2", ((TextView) count).getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());

        ParentalControlActivity activity = open();
        // Row 3's title takes the total channel count, 3, as its format argument.
        assertEquals(activity.getString(R.string.settings_hide_all_channels_count_title, 3),
                ((TextView) row(activity, 3).findViewById(R.id.parental_item_title)).getText().toString());
        tap(activity, 3);
        assertTrue(on(activity, 3) && parental.isHideAllChannelsCount());
        // A freshly started main screen then hides the count view.
        count = groups(2).binding.groupsList.getChildAt(0).findViewById(R.id.group_count);
        assertEquals(View.GONE, count.getVisibility());
    }
}
