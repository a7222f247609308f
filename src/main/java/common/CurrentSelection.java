/*
 * Resolution prefers the in-memory field, then the JSON in the state storage, then an empty
 * placeholder. The placeholder is not stored back, so the next call looks in storage again.
 */
package common;

import com.fenvivan.fenvivan.channel.Channel;
import com.fenvivan.fenvivan.groups.Group;
import com.google.gson.Gson;

import settings.SettingsStore;

/**
 * The current group and channel. The group screen and the player set them; BaseActivity saves them as JSON on every
 * stop, and a process started afresh reads them back from there.
 */
public final class CurrentSelection {

    /**
     * A shared Gson instance, also used by PrefsHelper to read the pending channel.
     */
    public static final Gson serializer = new Gson();
    public static Group currentGroup;
    public static Channel currentChannel;

    private CurrentSelection() {
    }

    /** The current group, else the saved one, else a group without a name. */
    public static Group resolveGroup() {
        Group saved = currentGroup != null ? currentGroup
                : serializer.fromJson(SettingsStore.stateStorage.decodeString("CurrentGroup", null), Group.class);
        // The fallback is never null, so callers need no null check on the result.
        return saved != null ? saved : new Group(-1L, "", 0);
    }

    /** The current channel, else the saved one, else a channel without a name. */
    public static Channel resolveChannel() {
        Channel saved = currentChannel != null ? currentChannel
                : serializer.fromJson(SettingsStore.stateStorage.decodeString("CurrentChannel", null), Channel.class);
        return saved != null ? saved : new Channel("", "");
    }
}
