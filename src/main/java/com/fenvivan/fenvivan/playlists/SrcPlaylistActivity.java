/*
 * Edits a playlist row of two texts, name and source. rowTexts reads both from the intent extras
 * in the same order as the view ids given to the constructor, and source returns the second text
 * unchanged.
 */
package com.fenvivan.fenvivan.playlists;

import android.content.Intent;

import com.fenvivan.fenvivan.R;

/** An M3U playlist: a name and its source, a URL or a file path. Its playlist_key stays null. */
public class SrcPlaylistActivity extends PlaylistEditorActivity {

    public SrcPlaylistActivity() {
        super(R.layout.activity_src_playlist, R.id.playlist_name, R.id.playlist_src);
    }

    @Override
    String[] rowTexts(Intent intent) {
        return new String[] {intent.getStringExtra("playlist_name"), intent.getStringExtra("playlist_src")};
    }

    @Override
    String source(String[] texts) {
        return texts[1];
    }
}
