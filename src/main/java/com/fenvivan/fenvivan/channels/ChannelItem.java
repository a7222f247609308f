/*
 * Mutable channel record filled by the playlist parser and the guide reader. Lombok generates
 * getters and setters for every field. The explicit boolean getters give the get-prefixed names
 * callers use.
 */
package com.fenvivan.fenvivan.channels;

import lombok.Getter;
import lombok.Setter;

/**
 * One channel of the playlist (an #EXTINF entry) with its current broadcast from the guide. The id and sort id are
 * its position in the playlist.
 */
@Getter
@Setter
public class ChannelItem {

    /**
     * Both id and sortId are set to the channel's index among the playlist's kept entries, so they
     * start equal.
     */
    private int id;
    private int sortId;
    private String name = "";
    private String url = "";
    private String identity = "";
    private String image = "";
    private String groupTitle = "";
    private String broadcastName = "";
    private String broadcastDescription = "";
    /**
     * Epoch milliseconds from the guide. Both stay 0 when no programme airing at load time was
     * found.
     */
    private long broadcastStart;
    private long broadcastEnd;
    /**
     * Taken from catchup-days; it is 0 when the attribute is absent or not an integer.
     */
    private int archiveInDays;
    private String catchupSource = "";
    private boolean catchupXc;
    private boolean catchupFlussonic;
    private boolean catchupDefault;
    private boolean catchupAppend;

    /**
     * Lombok would name this isCatchupXc, so the get form is written by hand; the other three
     * follow the same pattern.
     */
    public boolean getCatchupXc() {
        return catchupXc;
    }

    public boolean getCatchupFlussonic() {
        return catchupFlussonic;
    }

    public boolean getCatchupDefault() {
        return catchupDefault;
    }

    public boolean getCatchupAppend() {
        return catchupAppend;
    }

    /**
     * Whole seconds between the guide times. For example, a start of 0 and an end of 3600000 give
     * 3600. A channel without a guide entry gives 0.
     */
    public long getDurationInSeconds() {
        return (broadcastEnd - broadcastStart) / 1000;
    }
}
