/*
 * Opens playlists.db through SQLiteOpenHelper, which calls onCreate on the first open and
 * onUpgrade when DATABASE_VERSION rises. getInstance hands the same helper, and so the same open
 * database, to every caller.
 */
package com.fenvivan.fenvivan.playlists;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The playlists database: one table, {@code playlists}, a row a saved playlist. One helper per application. */
public class PlaylistDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "playlists.db";
    private static final int DATABASE_VERSION = 1;

    private static PlaylistDbHelper instance;

    private final Context appContext;

    private PlaylistDbHelper(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /**
     * Synchronized, so two threads cannot each create a helper at the same time.
     */
    public static synchronized PlaylistDbHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new helper replaces the old one only if the application context differs; otherwise
        // every caller shares one instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new PlaylistDbHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The playlist_key column is created, but the editors shown here never write it, so their
        // rows leave it null.
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_name TEXT, "
                + "playlist_src TEXT, playlist_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so every saved playlist is lost.
        db.execSQL("DROP TABLE IF EXISTS playlists");
        onCreate(db);
    }
}
