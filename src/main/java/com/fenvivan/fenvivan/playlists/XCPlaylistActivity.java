/*
 * Maps four texts to and from one stored source. source builds the M3U address from the server,
 * user and password, and rowTexts splits a stored source back into those texts, so the two methods
 * must stay inverse to each other.
 */
package com.fenvivan.fenvivan.playlists;

import android.content.Intent;
import android.net.Uri;

import com.fenvivan.fenvivan.R;

/**
 * An Xtream Codes account: name, server, user name and password. Its row's source is the server's M3U address
 * for those credentials, so the playlist loads like any M3U one.
 */
public class XCPlaylistActivity extends PlaylistEditorActivity {

    private static final String M3U_PATH = "/get.php";

    public XCPlaylistActivity() {
        super(R.layout.activity_xc_playlist, R.id.playlist_name, R.id.playlist_src, R.id.playlist_user,
                R.id.playlist_password);
    }

    @Override
    String[] rowTexts(Intent intent) {
        String src = intent.getStringExtra("playlist_src");
        // Expects a source built by source(): the server is everything before /get.php, and the
        // query after it gives the decoded credentials.
        int pathStart = src.indexOf(M3U_PATH);
        Uri query = Uri.parse(src.substring(pathStart + M3U_PATH.length()));
        return new String[] {intent.getStringExtra("playlist_name"), src.substring(0, pathStart),
                query.getQueryParameter("username"), query.getQueryParameter("password")};
    }

    @Override
    String source(String[] texts) {
        // A server ending in one slash loses it; user a b and password p&1 then add
        // /get.php?username=a%20b&password=p%261&type=m3u_plus.
        return texts[1].replaceAll("/$", "") + M3U_PATH + "?username=" + Uri.encode(texts[2])
                + "&password=" + Uri.encode(texts[3]) + "&type=m3u_plus";
    }
}
