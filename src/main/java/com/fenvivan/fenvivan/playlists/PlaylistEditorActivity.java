/*
 * Holds the shared create, edit and delete logic of the playlist editor screens; a subclass
 * supplies its layout, its field ids and how field texts map to and from a playlists row. onCreate
 * fills the fields and snapshots their texts, and savePlaylist validates them and writes the row.
 * Back and the toolbar arrow compare the current texts with the snapshot to decide whether to ask
 * through ExitConfirmDialog, whose answers come back through the listener methods.
 */
package com.fenvivan.fenvivan.playlists;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.dialogs.ExitConfirmDialog;
import com.fenvivan.fenvivan.dialogs.ExitConfirmDialogListener;

import java.util.Arrays;

/**
 * The editors of playlists without a provider key, in the way of ProviderPlaylistActivity: started without
 * extras the screen creates a row, started with a row's extras ("_id", "playlist_name", "playlist_src") it edits
 * or deletes that row. Every field must be filled; back with unsaved changes asks to save them first.
 */
abstract class PlaylistEditorActivity extends AppCompatActivity implements ExitConfirmDialogListener {

    private final int layoutId;
    private final int[] fieldIds;
    private TextView[] fields;
    private String[] originalTexts;
    /**
     * -1 marks a new playlist. It also stays -1 when the extras lack _id, and saving then inserts
     * a new row instead of updating.
     */
    private int playlistId = -1;

    /** fieldIds: the playlist name's field first. */
    PlaylistEditorActivity(int layoutId, int... fieldIds) {
        this.layoutId = layoutId;
        this.fieldIds = fieldIds;
    }

    /** The texts of the fields for the row given in the extras. */
    abstract String[] rowTexts(Intent intent);

    /** The playlist_src of the row from the trimmed texts of the fields. */
    abstract String source(String[] texts);

    private String[] fieldTexts() {
        String[] texts = new String[fields.length];
        // The texts are kept untrimmed, so the snapshot comparison also notices added spaces.
        for (int i = 0; i < fields.length; i++) texts[i] = fields[i].getText().toString();
        return texts;
    }

    private SQLiteDatabase database() {
        // SQLiteOpenHelper caches the writable database, so every call after the first returns the
        // same open connection.
        return PlaylistDbHelper.getInstance(this).getWritableDatabase();
    }

    private String[] rowArgs() {
        return new String[] {String.valueOf(playlistId)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        Toolbar toolbar = findViewById(R.id.playlist_toolbar);
        setSupportActionBar(toolbar);
        // The navigation arrow goes through onBackPressed, so it also asks about unsaved changes.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        fields = new TextView[fieldIds.length];
        for (int i = 0; i < fields.length; i++) fields[i] = findViewById(fieldIds[i]);
        Button deleteButton = findViewById(R.id.playlist_delete);
        // Any extras at all switch the screen to edit mode, even when _id is missing.
        if (getIntent().getExtras() == null) {
            deleteButton.setVisibility(View.GONE);
        } else {
            setTitle(R.string.edit_playlist);
            playlistId = getIntent().getIntExtra("_id", -1);
            String[] texts = rowTexts(getIntent());
            // rowTexts must return at least one text per field, or this loop throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < fields.length; i++) fields[i].setText(texts[i]);
        }
        deleteButton.setOnClickListener(v -> {
            // The button is hidden on a new screen; a delete with id -1 would match no row anyway.
            database().delete("playlists", "_id = ?", rowArgs());
            finish();
        });
        // The snapshot is taken after the fields are filled, so an untouched edit compares equal
        // and back leaves without asking.
        originalTexts = fieldTexts();
    }

    /**
     * Stores the row unless a new screen is empty or a field is blank; false (the screen stays) when the first blank
     * field is flagged.
     */
    private boolean savePlaylist() {
        String[] texts = fieldTexts();
        boolean empty = true;
        for (int i = 0; i < texts.length; i++) {
            texts[i] = texts[i].trim();
            // empty stays true only if every trimmed text is empty.
            empty &= texts[i].isEmpty();
        }
        // A new screen left blank is abandoned without writing a row, and true lets the caller
        // finish. An existing row with every field cleared skips this and fails the blank-field
        // check below instead.
        if (empty && playlistId == -1) return true;
        for (int i = 0; i < texts.length; i++) {
            if (texts[i].isEmpty()) {
                // Only the first blank field is flagged; the others show no error until a later
                // save attempt reaches them.
                fields[i].setError(getString(R.string.error_field_blank));
                return false;
            }
        }
        ContentValues values = new ContentValues();
        values.put("playlist_name", texts[0]);
        values.put("playlist_src", source(texts));
        // Editing updates the row by its _id; creating inserts a row, and AUTOINCREMENT gives it a
        // new _id.
        if (playlistId != -1) {
            database().update("playlists", values, "_id = ?", rowArgs());
        } else {
            database().insert("playlists", null, values);
        }
        return true;
    }

    @Override
    public void setupDialogButtons(TextView topTxt, Button leftBtn, Button rightBtn) {
        topTxt.setText(R.string.playlist_create_alert_title);
        leftBtn.setText(R.string.title_yes);
        rightBtn.setText(R.string.title_no);
        // Focus starts on the yes button, so pressing select on a keypad or remote saves by
        // default.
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
        // If validation fails, the dialog is already gone and the screen stays open with the blank
        // field flagged.
        if (savePlaylist()) finish();
    }

    @Override
    public void onBackPressed() {
        // Arrays.equals compares element by element, so an edit changed back to its original text
        // counts as unchanged.
        if (Arrays.equals(originalTexts, fieldTexts())) {
            super.onBackPressed();
        } else {
            // The dialog finds this activity as its listener through requireActivity.
            new ExitConfirmDialog().show(getSupportFragmentManager(), "PlaylistEditorActivityDialog");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_playlist_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_playlist) {
            // The screen finishes only on a successful save; a blank field keeps it open.
            if (savePlaylist()) finish();
            // Returning true consumes the item, so the superclass never sees the save action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
