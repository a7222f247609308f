/*
 * Reports the channel count from GroupSettings' static list, so the value is only as current as
 * the groups screen's last read.
 */
package com.fenvivan.fenvivan;

import android.content.Context;

import com.fenvivan.fenvivan.groups.GroupSettings;

/** Counts of the current playlist. */
public final class ChannelStats {

    private ChannelStats() {
    }

    /** The number of channels in the current playlist, as the groups screen last read it (0 before that). */
    public static int getChannelCount(Context context) {
        return GroupSettings.channels.size();
    }
}
