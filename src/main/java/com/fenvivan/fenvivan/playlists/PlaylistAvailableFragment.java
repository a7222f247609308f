package com.fenvivan.fenvivan.playlists;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvivan.fenvivan.R;

/**
 * Lists the saved playlists and opens each one in an activity chosen by whether its row has a
 * provider key.
 */
public class PlaylistAvailableFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_playlist_available, container, false);
        // The listener is attached once per view and stays on the ListView when loadPlaylists
        // replaces the adapter.
        setupItemClickListener();//Loading item click listener
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs again on every onResume call, so a new adapter replaces the old one each
        // time and the old one's cursor is closed.
        loadPlaylists();//Load available playlists from database
    }

    //Loading available playlists from database
    private void loadPlaylists(){
        PlaylistDbHelper databaseHelper = PlaylistDbHelper.getInstance(requireContext());
        SQLiteDatabase database = databaseHelper.getReadableDatabase();//Open database in read mode
        Cursor cursor = database.rawQuery("SELECT * FROM playlists", null);//Execute SQL

        ListView listView = rootView.findViewById(R.id.available_list);//Find the playlist ListView
        listView.setEmptyView(rootView.findViewById(R.id.available_empty_view));//If playlists are not available, will be visible empty view
        // A cursor adapter needs an "_id" column, which SELECT * brings from the playlists table.
        PlaylistCursorAdapter adapter = new PlaylistCursorAdapter(requireContext(), cursor, 0);//Try to create playlist items
        PlaylistCursorAdapter previous = (PlaylistCursorAdapter) listView.getAdapter();
        listView.setAdapter(adapter);// Assign adapter to ListView
        if (previous != null) {
            previous.getCursor().close();// The replaced adapter's cursor is closed with it
        }

        database.close();
    }

    //Listener called when clicking a playlist
    private void setupItemClickListener(){
        ListView listView = rootView.findViewById(R.id.available_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The clicked item is the adapter's cursor moved to that row, so the column reads
            // below belong to the chosen playlist.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //Load cursor with available playlists
                Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
                //Get key
                String key = cursor.getString(cursor.getColumnIndex("playlist_key"));
                //Define Intent object depending on key.
                //If key is null - show the playlist from its source (SrcPlaylistActivity).
                //Otherwise load playlists using provider (ProviderPlaylistActivity).
                Intent intent;
                if(key == null){
                    intent = new Intent(requireContext(), SrcPlaylistActivity.class);
                } else {
                    intent = new Intent(requireContext(), ProviderPlaylistActivity.class);
                }
                //Put keys and values to Intent.
                intent.putExtra("_id", cursor.getInt(cursor.getColumnIndex("_id")));
                intent.putExtra("playlist_name", cursor.getString(cursor.getColumnIndex("playlist_name")));
                intent.putExtra("playlist_src", cursor.getString(cursor.getColumnIndex("playlist_src")));
                // This extra is sent even when the key is null, so SrcPlaylistActivity always
                // receives a null key.
                intent.putExtra("playlist_key", cursor.getString(cursor.getColumnIndex("playlist_key")));
                startActivity(intent);//Launch Intent
            }
        });
    }

}
