/*
 * Robolectric tests that drive the playlist screens against the real playlist database: the
 * provider editor, the source and XC editors, and the list fragment. The helpers open an activity
 * with an optional intent and flush the main looper, type into fields by id, click save, press
 * back to fetch the confirmation dialog by tag, and click its buttons. Every check of stored state
 * goes through rows(), which reads the playlists table in _id order, so the expected strings
 * depend on the order of inserts within one test. The editors get an existing row through the same
 * extras the list fragment is checked to send.
 */
package com.fenvivan.fenvivan.playlists;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.testing.FragmentScenario;
import androidx.lifecycle.Lifecycle;

import com.fenvivan.fenvivan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {

    /**
     * Every helper shares this one writable handle from the helper singleton, so rows inserted
     * here are the rows the screens read and write.
     */
    private static SQLiteDatabase db() {
        return PlaylistDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Seeds rows directly without going through an editor. A null key is stored as SQL NULL, which
     * rows() prints as null. The return is the new row id, or -1 if the insert fails.
     */
    private static long insert(String name, String src, String key) {
        ContentValues values = new ContentValues();
        values.put("playlist_name", name);
        values.put("playlist_src", src);
        values.put("playlist_key", key);
        return db().insert("playlists", null, values);
    }

    /** The rows as "name|src|key", in id order. */
    private static String rows() {
        StringBuilder out = new StringBuilder();
        // A NULL column comes back from getString as null, and StringBuilder appends it as the
        // text null, so a keyless row reads Movies|/sdcard/movies.m3u|null;. Try-with-resources
        // closes the cursor even if an append throws.
        try (Cursor c = db().rawQuery("SELECT playlist_name, playlist_src, playlist_key FROM playlists ORDER BY _id", null)) {
            while (c.moveToNext()) out.append(c.getString(0)).append('|').append(c.getString(1)).append('|').append(c.getString(2)).append(';');
        }
        // An empty table gives the empty string, which the delete checks compare against.
        return out.toString();
    }

    /**
     * The id is narrowed to int because the screens carry _id as an int extra, as the getIntExtra
     * checks in the list test show.
     */
    private static Intent rowIntent(Class<?> screen, long id, String name, String src, String key) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("_id", (int) id)
                .putExtra("playlist_name", name).putExtra("playlist_src", src).putExtra("playlist_key", key);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible. A null intent gives a blank
        // create screen with no row extras.
        T activity = Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
        // Runs work posted during startup, so the views are ready before the test types into them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * All three editors use the save_playlist id, so one helper serves them all.
     */
    private static void save(Activity activity) {
        activity.findViewById(R.id.save_playlist).performClick();
    }

    private static DialogFragment pressBack(Activity activity, String dialogTag) {
        // Sends both halves of a back press, as a real key would. Idling the looper lets the
        // dialog fragment commit, so the tag lookup finds it; the result is null if no dialog was
        // shown.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(dialogTag);
    }

    private static void answer(DialogFragment dialog, int buttonId) {
        // Clicks inside the dialog's own view tree, then flushes the looper so the save or finish
        // it triggers runs before the assertions.
        dialog.requireDialog().findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createsProviderPlaylistAndFlagsBlankName() {
        ProviderPlaylistActivity activity = open(ProviderPlaylistActivity.class, null);
        type(activity, R.id.provider_playlist_name, "Sport");
        type(activity, R.id.provider_playlist_key, "k-123");
        type(activity, R.id.provider_playlist_url, "https://www.cdn.example.net/www.mirror/list.m3u/");
        save(activity);
        assertTrue(activity.isFinishing());
        // A scheme and a "www." go only at the start.
        activity = open(ProviderPlaylistActivity.class, null);
        // A www that does not start the address, as in mywww., is kept as typed.
        type(activity, R.id.provider_playlist_name, "Tv");
        type(activity, R.id.provider_playlist_key, "k-7");
        type(activity, R.id.provider_playlist_url, "mywww.example.org/tv");
        save(activity);
        // Sport comes before Tv because rows() follows insert order.
        String saved = "Sport|cdn.example.net/www.mirror/list.m3u|k-123;Tv|mywww.example.org/tv|k-7;";
        assertEquals(saved, rows());

        activity = open(ProviderPlaylistActivity.class, null);
        // The name is left blank, so save must flag the name field, keep the screen open and write
        // nothing.
        type(activity, R.id.provider_playlist_key, "k-9");
        type(activity, R.id.provider_playlist_url, "example.test/other");
        save(activity);
        assertEquals(activity.getString(R.string.error_field_blank), ((TextView) activity.findViewById(R.id.provider_playlist_name)).getError().toString());
        assertFalse(activity.isFinishing());
        // The rows are unchanged, which shows the rejected save wrote nothing.
        assertEquals(saved, rows());
    }

    @Test
    public void editsAndDeletesProviderPlaylist() {
        // Seeds a row so the editor opens in edit mode from its extras.
        long id = insert("News", "example.test/news", "k-1");
        Intent edit = rowIntent(ProviderPlaylistActivity.class, id, "News", "example.test/news", "k-1");
        ProviderPlaylistActivity activity = open(ProviderPlaylistActivity.class, edit);
        // Edit mode shows the edit_playlist title and a visible delete button.
        assertEquals(activity.getString(R.string.edit_playlist), ((Toolbar) activity.findViewById(R.id.provider_playlist_toolbar)).getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.provider_playlist_delete).getVisibility());
        type(activity, R.id.provider_playlist_name, "World news");
        // Only the name changed, so the update keeps the source and key and replaces the row
        // instead of adding one.
        save(activity);
        assertEquals("World news|example.test/news|k-1;", rows());

        // The intent still carries the old name News, yet the row is removed, so the delete does
        // not depend on the name matching.
        activity = open(ProviderPlaylistActivity.class, edit);
        activity.findViewById(R.id.provider_playlist_delete).performClick();
        assertEquals("", rows());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithChangesAsksToSaveOrDiscard() {
        // The tag under which the provider editor adds its exit-confirmation dialog.
        String tag = "ProviderPlaylistActivityDialog";
        ProviderPlaylistActivity activity = open(ProviderPlaylistActivity.class, null);
        type(activity, R.id.provider_playlist_name, "Kids");
        // A typed name counts as a change, so back shows the dialog instead of finishing.
        DialogFragment dialog = pressBack(activity, tag);
        assertEquals(activity.getString(R.string.playlist_create_alert_title), ((TextView) dialog.requireDialog().findViewById(R.id.exit_confirm_title)).getText().toString());
        assertEquals("Yes", ((TextView) dialog.requireDialog().findViewById(R.id.exit_confirm_left)).getText().toString());
        assertEquals("No", ((TextView) dialog.requireDialog().findViewById(R.id.exit_confirm_right)).getText().toString());
        // Yes tries to save, but the key and URL are empty, so validation puts an error on the key
        // field and the screen stays open.
        answer(dialog, R.id.exit_confirm_left);
        assertNotNull(((TextView) activity.findViewById(R.id.provider_playlist_key)).getError());
        assertFalse(activity.isFinishing());

        type(activity, R.id.provider_playlist_key, "k-2");
        type(activity, R.id.provider_playlist_url, "example.test/kids");
        // With every field filled in, Yes saves the row and finishes.
        answer(pressBack(activity, tag), R.id.exit_confirm_left);
        assertEquals("Kids|example.test/kids|k-2;", rows());
        assertTrue(activity.isFinishing());

        activity = open(ProviderPlaylistActivity.class, null);
        type(activity, R.id.provider_playlist_name, "Dropped");
        // No discards the change: the screen finishes and only Kids stays in the table.
        answer(pressBack(activity, tag), R.id.exit_confirm_right);
        assertTrue(activity.isFinishing());
        assertEquals("Kids|example.test/kids|k-2;", rows());
    }

    @Test
    public void faqLinkOpensBrowserOrToastsOnPhone() {
        // On a phone, the help text includes a sentence carrying one clickable FAQ link.
        ProviderPlaylistActivity activity = open(ProviderPlaylistActivity.class, null);
        TextView faq = activity.findViewById(R.id.provider_playlist_faq);
        Spanned text = (Spanned) faq.getText();
        assertEquals("Enter a name, the key from your provider and the playlist address. The key is shown in your provider"
                + " account. For help, open the FAQ page. The playlist loads after saving.", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The single ClickableSpan covers exactly the words FAQ page.
        assertEquals("FAQ page", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // No activity resolves the view intent yet, so the click shows the browser-not-available
        // toast and starts nothing.
        links[0].onClick(faq);
        assertEquals(activity.getString(R.string.internet_browser_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.playlist-provider.example/go/id/0000"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "test.browser";
        browser.activityInfo.name = "test.browser.Browser";
        // Registers a fake browser for that exact view intent. The same click then starts an
        // intent whose action and data match it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        links[0].onClick(faq);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
    }

    /**
     * Under the television qualifier, the FAQ sentence is dropped and no span is attached.
     */
    @Test
    @Config(qualifiers = "television")
    public void faqIsPlainTextOnTv() {
        ProviderPlaylistActivity activity = open(ProviderPlaylistActivity.class, null);
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.provider_playlist_faq)).getText();
        assertEquals(0, text.getSpans(0, text.length(), ClickableSpan.class).length);
        assertEquals("Enter a name, the key from your provider and the playlist address. The key is shown in your provider"
                + " account. The playlist loads after saving.", text.toString());
    }

    @Test
    public void listShowsPlaylistsAndOpensTheirEditors() {
        // Hosts the list fragment in an empty activity with the app theme.
        FragmentScenario<PlaylistAvailableFragment> scenario =
                FragmentScenario.launchInContainer(PlaylistAvailableFragment.class, null, R.style.AppTheme);
        // onFragment takes a callback, so a one-element array carries the instance out of the
        // lambda.
        PlaylistAvailableFragment[] hosted = new PlaylistAvailableFragment[1];
        scenario.onFragment(f -> hosted[0] = f);
        PlaylistAvailableFragment fragment = hosted[0];
        ListView list = fragment.requireView().findViewById(R.id.available_list);
        View emptyView = fragment.requireView().findViewById(R.id.available_empty_view);
        // With an empty table the empty view shows and the list holds no items.
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(0, list.getCount());

        long providerId = insert("Sport", "example.test/sport", "k-5");
        // Unlike Sport, this row has no key, and the clicks below check that it opens
        // SrcPlaylistActivity instead of the provider editor.
        long srcId = insert("Local", "/sdcard/local.m3u", null);
        // Stepping back to STARTED and then to RESUMED runs a pause and a resume. That is what
        // makes the list pick up the rows inserted after launch.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED);
        assertEquals(View.GONE, emptyView.getVisibility());
        assertEquals(2, list.getCount());
        // Builds the row view straight from the adapter: text1 holds the name and text2 the
        // source.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Local", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("/sdcard/local.m3u", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // Clicking Sport at position 0 opens the provider editor, with the row id and key as
        // extras.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getItemIdAtPosition(0));
        Intent opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(ProviderPlaylistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals((int) providerId, opened.getIntExtra("_id", -1));
        assertEquals("k-5", opened.getStringExtra("playlist_key"));

        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(SrcPlaylistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals((int) srcId, opened.getIntExtra("_id", -1));
        assertEquals("Local", opened.getStringExtra("playlist_name"));
        assertEquals("/sdcard/local.m3u", opened.getStringExtra("playlist_src"));
    }

    @Test
    public void srcAndXcEditorsCreateEditAndDeleteRows() {
        // A new source playlist has no delete button.
        Activity src = open(SrcPlaylistActivity.class, null);
        assertEquals(View.GONE, src.findViewById(R.id.playlist_delete).getVisibility());
        type(src, R.id.playlist_name, "Movies");
        // The surrounding spaces are trimmed on save, as the stored source below shows.
        type(src, R.id.playlist_src, " http://m3u.example.test/movies.m3u ");
        save(src);
        assertTrue(src.isFinishing());

        Activity xc = open(XCPlaylistActivity.class, null);
        type(xc, R.id.playlist_name, "Home");
        type(xc, R.id.playlist_src, "http://xc.example.test:8080/");
        type(xc, R.id.playlist_user, "me");
        save(xc);
        // The XC editor requires a password; without one it flags the field and stays open.
        assertNotNull(((TextView) xc.findViewById(R.id.playlist_password)).getError());
        assertFalse(xc.isFinishing());
        type(xc, R.id.playlist_password, "p&ss");
        save(xc);
        // An XC row is stored as a get.php URL built from the server, user and password plus
        // type=m3u_plus. The & in p&ss is escaped to %26, and the server's trailing slash leaves a
        // single slash before get.php.
        String xcSrc = "http://xc.example.test:8080/get.php?username=me&password=p%26ss&type=m3u_plus";
        assertEquals("Movies|http://m3u.example.test/movies.m3u|null;Home|" + xcSrc + "|null;", rows());

        // The ids 1 and 2 are hard-coded, which assumes the two saves above were the first rows in
        // the table.
        src = open(SrcPlaylistActivity.class, rowIntent(SrcPlaylistActivity.class, 1, "Movies", "http://m3u.example.test/movies.m3u", null));
        type(src, R.id.playlist_src, "/sdcard/movies.m3u");
        save(src);
        xc = open(XCPlaylistActivity.class, rowIntent(XCPlaylistActivity.class, 2, "Home", xcSrc, null));
        // Opening an XC row splits the stored URL back: the server field shows the base without
        // its trailing slash, and the password is decoded back to p&ss.
        assertEquals("http://xc.example.test:8080", ((TextView) xc.findViewById(R.id.playlist_src)).getText().toString());
        assertEquals("p&ss", ((TextView) xc.findViewById(R.id.playlist_password)).getText().toString());
        type(xc, R.id.playlist_user, "you");
        // Changing only the user rebuilds the URL with username=you and keeps the rest.
        save(xc);
        assertEquals("Movies|/sdcard/movies.m3u|null;Home|http://xc.example.test:8080/get.php?username=you&password=p%26ss&type=m3u_plus|null;", rows());

        // Deleting through each editor by id empties the table.
        open(SrcPlaylistActivity.class, rowIntent(SrcPlaylistActivity.class, 1, "Movies", "/sdcard/movies.m3u", null)).findViewById(R.id.playlist_delete).performClick();
        open(XCPlaylistActivity.class, rowIntent(XCPlaylistActivity.class, 2, "Home", xcSrc, null)).findViewById(R.id.playlist_delete).performClick();
        assertEquals("", rows());
    }
}
