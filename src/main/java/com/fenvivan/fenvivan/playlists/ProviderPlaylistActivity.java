/*
 * Screen for adding or editing a provider playlist (name, key and source URL) stored in the
 * playlists table. onCreate binds the views and keeps the launching intent. loadPlaylistFields
 * fills the fields from the intent's extras and records their starting values, which onBackPressed
 * compares against to decide between leaving and showing the exit dialog. savePlaylist validates
 * the fields, strips the URL and inserts or updates a row; it sets hasError so that the menu and
 * dialog callbacks finish only after a passing save. The FAQ text gets a clickable link on non-TV
 * devices and plain text on TV.
 */
package com.fenvivan.fenvivan.playlists;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.dialogs.ExitConfirmDialog;
import com.fenvivan.fenvivan.dialogs.ExitConfirmDialogListener;
import com.fenvivan.fenvivan.utils.DeviceUtils;

public class ProviderPlaylistActivity extends AppCompatActivity implements ExitConfirmDialogListener {

    /**
     * Field texts captured after loading; they are compared with the current texts on back press
     * to detect unsaved edits.
     */
    private String originalUrl;
    private String originalKey;
    private String originalName;
    private TextView urlView;
    private TextView keyView;
    private TextView nameView;
    private Button deleteButton;

    /**
     * Set by savePlaylist when a required field is blank; callers read it right after the call to
     * decide whether to finish.
     */
    private boolean hasError;
    private Toolbar toolbar;
    /**
     * Row id from the "_id" extra, or -1 when that extra is missing. It stays 0 when the intent
     * has no extras, where the bundle checks keep it from being used.
     */
    private int playlistId;
    private Intent intent;

    /**
     * Package-private so that FaqLinkSpan can read its selection and state and invalidate it.
     */
    TextView faqView;

    /**
     * -1 means no known row, so nothing is deleted; otherwise the row whose _id equals the given
     * value is removed.
     */
    private void deletePlaylist(int playlistId) {
        if (playlistId != -1) {
            PlaylistDbHelper dbHelper = PlaylistDbHelper.getInstance(this);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("playlists",
                    "_id = " + playlistId, null);
        }
    }

    private void setupFaqLinks() {
        String linkText = getString(R.string.playlist_clickable_url_text);
        String faqText;
        SpannableStringBuilder faqBuilder = new SpannableStringBuilder();
        // The same intent is opened by the key listener on OK or Enter and by the span on a touch
        // click.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.playlist-provider.example/go/id/0000"));

        // Concatenates the same four parts the builder appends below, so an index found in this
        // string lines up with the spannable text.
        faqText = getString(R.string.playlist_how_to_1) + getString(R.string.playlist_how_to_2) +
                getString(R.string.playlist_how_to_3) + getString(R.string.playlist_how_to_4);

        // D-pad navigation is handled by hand and only ACTION_DOWN events are consumed. Up moves
        // to the key field, down moves to the delete button when it exists, right moves to the
        // save menu item, and OK or Enter opens the link.
        faqView.setOnKeyListener((v, keyCode, event) -> {
            // shift focus to keyView if up key pressed
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                keyView.requestFocus();
                return true;
                // shift focus to deleteButton if down key pressed
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (deleteButton != null){
                    deleteButton.requestFocus();
                }
                return true;
                // shift focus to save_playlist menu item if right key pressed
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                findViewById(R.id.save_playlist).requestFocus();
                return true;
                // open link in browser if OK button pressed
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.internet_browser_not_available, Toast.LENGTH_SHORT).show();
                }
                faqView.invalidate();
                return true;
            } else {
                return false;
            }
        });

        FaqLinkSpan faqLinkSpan = new FaqLinkSpan(this, intent, linkText);
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

        faqBuilder
                .append(getString(R.string.playlist_how_to_1))
                .append(getString(R.string.playlist_how_to_2), boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.playlist_how_to_3))
                .append(getString(R.string.playlist_how_to_4));
        try {
            // indexOf gives -1 when linkText is absent, and setSpan throws
            // IndexOutOfBoundsException for a negative start, which triggers the lowercase retry.
            // For example, "Click here" missing but "click here" found at 40 gives a span from 40
            // to 50. If both searches fail, the text is shown with no link.
            faqBuilder.setSpan(faqLinkSpan, faqText.indexOf(linkText),
                    faqText.indexOf(linkText) + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            // link text not found as is, retry with its lowercase form
            try {
                faqBuilder.setSpan(faqLinkSpan, faqText.indexOf(linkText.toLowerCase()),
                        faqText.indexOf(linkText.toLowerCase()) + linkText.toLowerCase().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }

        faqView.setText(faqBuilder, TextView.BufferType.SPANNABLE);
        // The transparent highlight hides the selection background on the link. LinkMovementMethod
        // is what delivers touches to the span's onClick.
        faqView.setHighlightColor(Color.TRANSPARENT);
        faqView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupDeleteButton() {
        // No extras means a new playlist: the delete button is hidden and the FAQ gets 16dp of
        // bottom padding, converted to pixels.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            faqView.setPadding(0, 0, 0, DeviceUtils.dpToPx(this, 16));
            deleteButton.setVisibility(View.GONE);
        } else {
            faqView.setPadding(0, 0, 0, 0);
            deleteButton.setVisibility(View.VISIBLE);
        }
        deleteButton.setOnClickListener((v) -> {
            Bundle extras = intent.getExtras();
            // Checked at click time because playlistId is only set by loadPlaylistFields, which
            // onCreate calls after this setup.
            if (extras != null && playlistId != -1) {
                deletePlaylist(playlistId);
                finish();
            }

        });
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.provider_playlist_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon goes through the same unsaved-changes check as the back
        // key.
        toolbar.setNavigationOnClickListener((l) -> onBackPressed());
    }

    private void loadPlaylistFields() {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            setTitle(getString(R.string.edit_playlist));
            playlistId = intent.getIntExtra("_id", -1);
            urlView.setText(intent.getStringExtra("playlist_src"));
            keyView.setText(intent.getStringExtra("playlist_key"));
            nameView.setText(intent.getStringExtra("playlist_name"));
        }
        // Recorded after the fields are filled. When editing, the originals are the loaded values;
        // when creating, they are the layout's initial text.
        originalUrl = urlView.getText().toString();
        originalKey = keyView.getText().toString();
        originalName = nameView.getText().toString();
        keyView.requestFocus();
    }

    private void savePlaylist() {
        String url = urlView.getText().toString().trim();
        String key = keyView.getText().toString().trim();
        String name = nameView.getText().toString().trim();
        hasError = false;

        Bundle bundle = intent.getExtras();
        // & binds tighter than |, so the fields are validated when editing a known row or when any
        // field is non-blank. Name, key and URL are checked in that order, and only the first
        // blank one gets an error before returning.
        if (bundle != null & playlistId != -1 | (url.length() > 0 | key.length() > 0 | name.length() > 0)) {
            if (name.isEmpty()) {
                nameView.setError(getString(R.string.error_field_blank));
                hasError = true;
                return;
            }
            if (key.isEmpty()) {
                keyView.setError(getString(R.string.error_field_blank));
                hasError = true;
                return;
            }
            if (url.isEmpty()) {
                urlView.setError(getString(R.string.error_field_blank));
                hasError = true;
                return;
            }
        }

        // Reached only for a new playlist with every field blank, since an edit with blank fields
        // fails validation above. Nothing is saved and hasError stays false, so callers simply
        // finish.
        if (url.length() == 0 & key.length() == 0 & name.length() == 0) {
            return;
        }

        // remove the URL http(s):// and www. from the begin :
        // ^\w+:// any URL protocol at the begin of the string with punctuation symbol after.
        // (?i) - case insensitive flag
        // ^ anchors both optional groups at the begin,
        // (www\.) "www." at the begin of the string with punctuation symbol.
        // / - slash
        // (/$) - slash at the end of string
        url = url.replaceAll("(?i)^(\\w+://)?(www\\.)?", "")
                .replaceAll("(/$)", "");

        PlaylistDbHelper dbHelper = PlaylistDbHelper.getInstance(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues newProviderPlaylistValues = new ContentValues();
        newProviderPlaylistValues.put("playlist_name", name);
        newProviderPlaylistValues.put("playlist_src", url);
        newProviderPlaylistValues.put("playlist_key", key);

        long newRowId;
        // Updates in place when editing a known row and inserts otherwise. insert returns -1 on
        // failure, which is the only case logged as an error.
        if (bundle != null & playlistId != -1) {
            newRowId = playlistId;
            db.update("playlists", newProviderPlaylistValues,
                    "_id = " + playlistId, null);
        } else {
            newRowId = db.insert("playlists",
                    null, newProviderPlaylistValues);
        }

        String result = newRowId != -1 ? "Playlist saved with row id: " + newRowId :
                "Error with saving playlist";

        Log.d("ABRACA", result);
    }

    /**
     * TV variant with no click span and no key listener; it appends parts 1, 2 and 4, leaving out
     * the third part that setupFaqLinks includes.
     */
    private void showFaqWithoutLinks() {
        SpannableStringBuilder faqBuilder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

        faqBuilder
                .append(getString(R.string.playlist_how_to_1))
                .append(getString(R.string.playlist_how_to_2), boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.playlist_how_to_4));

        faqView.setText(faqBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void setupDialogButtons(TextView topTxt, Button leftBtn, Button rightBtn) {
        // Labels the shared exit dialog for this screen and gives the yes button initial focus.
        topTxt.setText(R.string.playlist_create_alert_title);
        leftBtn.setText(R.string.title_yes);
        rightBtn.setText(R.string.title_no);
        leftBtn.requestFocus();
    }

    @Override
    public void onDialogDiscard(DialogFragment dialog) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onDialogSave(DialogFragment dialog) {
        dialog.dismiss();
        savePlaylist();
        // The dialog is already dismissed, so after a validation error the user stays on this
        // screen with the field error shown.
        if (!hasError) finish();
    }

    @Override
    public void onBackPressed() {
        // Compares the raw, untrimmed texts, so adding only whitespace still counts as a change.
        // The non-short-circuit & evaluates all three comparisons.
        if (originalUrl.equals(urlView.getText().toString()) &
                originalKey.equals(keyView.getText().toString()) &
                originalName.equals(nameView.getText().toString())
        ) {
            super.onBackPressed();
        } else {
            new ExitConfirmDialog().show(getSupportFragmentManager(), "ProviderPlaylistActivityDialog");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_provider_playlist);

        urlView = findViewById(R.id.provider_playlist_url);
        keyView = findViewById(R.id.provider_playlist_key);
        nameView = findViewById(R.id.provider_playlist_name);
        faqView = findViewById(R.id.provider_playlist_faq);
        deleteButton = findViewById(R.id.provider_playlist_delete);

        // The intent must be stored before setupDeleteButton and loadPlaylistFields, which both
        // read its extras. loadPlaylistFields also sets the originals that onBackPressed needs to
        // be non-null.
        intent = getIntent();
        setupToolbar();
        setupDeleteButton();
        loadPlaylistFields();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Overrides the previous call; the combined flags pan the window for the keyboard and keep
        // the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // TV devices get the FAQ as plain text, others get the clickable link
        if (DeviceUtils.isTv(this)) {
            showFaqWithoutLinks();
        } else {
            setupFaqLinks();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_playlist_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same save-then-finish flow as onDialogSave, so a blank required field keeps the
        // screen open.
        if (item.getItemId() == R.id.save_playlist) {
            savePlaylist();
            if (!hasError) finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
