/*
 * Toggles a group's blocked state: it reads the stored list, changes it and writes the whole list
 * back. It then asks the fragment to rebuild the groups, so the change shows at once when blocked
 * groups are hidden.
 */
package com.fenvivan.fenvivan.groups;

import com.fenvivan.fenvivan.BlockedGroup;

import java.util.List;

/**
 * The group menu's action: blocks the group of the current playlist for parental control, or unblocks it when it is
 * blocked already (groupIndex is then its index among the blocked groups), and refreshes the groups.
 */
public class GroupMenuAction implements Runnable {

    private final GroupFragment fragment;
    private final Group group;
    public final int groupIndex;

    public GroupMenuAction(GroupFragment fragment, Group group, int groupIndex) {
        this.fragment = fragment;
        this.group = group;
        this.groupIndex = groupIndex;
    }

    @Override
    public void run() {
        List<BlockedGroup> blocked = GroupSourceUtils.getBlockedGroups();
        if (groupIndex >= 0) {
            // groupIndex is a position in the stored list, so this removes by index rather than by
            // matching the group's name.
            blocked.remove(groupIndex);
        } else {
            // Group type 0: the live groups of an M3U playlist.
            blocked.add(new BlockedGroup(GroupSettings.getCurrentPlaylist().getSource(), group.getName(), 0));
        }
        // Overwrites the stored JSON with the whole changed list.
        GroupSourceUtils.setBlockedGroups(blocked);
        fragment.refreshGroups();
    }
}
