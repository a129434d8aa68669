package com.zaltenex.edu.common.group;

import java.util.ArrayList;
import java.util.List;

/**
 * The group of one live room's floating windows: destroyAll closes those still open.
 */
public class ListenerGroup implements DialogGroup {
    private final List<GroupMember> members = new ArrayList<>();

    @Override
    public void add(GroupMember member) {
        if (!members.contains(member)) {
            members.add(member);
        }
    }

    @Override
    public void remove(GroupMember member) {
        members.remove(member);
    }

    public void destroyAll() {
        for (GroupMember member : new ArrayList<>(members)) {
            member.destroy();
        }
        members.clear();
    }
}
