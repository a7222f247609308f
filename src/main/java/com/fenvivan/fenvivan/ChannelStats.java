package com.fenvivan.fenvivan;

import android.content.Context;

import com.fenvivan.fenvivan.channels.ChannelLoader;

import java.io.IOException;

/** Counts of the current playlist. */
public final class ChannelStats {

    private ChannelStats() {
    }

    /** The number of channels in the current playlist; 0 when there is none or it cannot be read. */
    public static int getChannelCount(Context context) {
        try {
            return ChannelLoader.readChannels(context).size();
        } catch (IOException e) {
            return 0;
        }
    }
}
