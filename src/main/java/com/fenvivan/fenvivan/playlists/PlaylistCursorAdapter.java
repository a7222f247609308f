/*
 * Adapts a cursor over the playlists table to the platform's two-line rows. newView inflates a row
 * only when no recycled row is available, and bindView fills each row from the cursor's current
 * position.
 */
package com.fenvivan.fenvivan.playlists;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/** The rows of the playlists table: each shows the playlist's name over its source. */
public class PlaylistCursorAdapter extends CursorAdapter {

    public PlaylistCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    /**
     * The cursor must contain playlist_name and playlist_src columns, or getColumnIndexOrThrow
     * throws IllegalArgumentException; CursorAdapter itself also requires an _id column.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(cursor.getColumnIndexOrThrow("playlist_name")));
        ((TextView) view.findViewById(android.R.id.text2)).setText(cursor.getString(cursor.getColumnIndexOrThrow("playlist_src")));
    }
}
