/*
 * Builds the group list on demand from the channels held in GroupSettings. It first counts
 * channels per group title, then keeps only the titles that match the search query and are not
 * hidden by the blocked-groups setting. The constructor's type argument is not kept.
 */
package com.fenvivan.fenvivan.groups;

import android.app.Application;

import com.fenvivan.fenvivan.channels.ChannelItem;
import com.fenvivan.fenvivan.utils.ParentalPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The groups of the current playlist's channels, in playlist order, with their channel counts; only those whose
 * name holds the search query, and without the blocked ones while parental control hides them.
 */
public class GroupDataSource implements Callable<List<Group>> {

    private final Application application;

    /** The group fragment asks for type 3, the groups of the current playlist: the only kind there is. */
    public GroupDataSource(Application application, int type) {
        this.application = application;
    }

    @Override
    public List<Group> call() {
        ParentalPreferences parental = ParentalPreferences.getInstance(application);
        boolean hideBlocked = parental.isEnabled() && parental.isHideBlockedGroups();
        // The query and the names are both lowercased with Locale.ROOT, so matching ignores case
        // the same way in every locale; an empty query matches every name.
        String query = GroupSettings.searchQuery.toLowerCase(Locale.ROOT);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (ChannelItem channel : GroupSettings.channels) {
            // A LinkedHashMap keeps each title at the position of its first channel; for example,
            // titles A, B, A give A=2 then B=1.
            counts.merge(channel.getGroupTitle(), 1, Integer::sum);
        }
        List<Group> groups = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            String name = entry.getKey();
            // indexOfGroup rereads the stored blocked list for every group. It runs only when
            // hideBlocked is true, and in that case getCurrentPlaylist must not be null.
            if (name.toLowerCase(Locale.ROOT).contains(query) && !(hideBlocked
                    && GroupSourceUtils.indexOfGroup(GroupSettings.getCurrentPlaylist().getSource(), name) >= 0)) {
                // Ids are positions in the filtered list, so the same group can get a different id
                // once the search query changes.
                groups.add(new Group((long) groups.size(), name, entry.getValue()));
            }
        }
        return groups;
    }
}
