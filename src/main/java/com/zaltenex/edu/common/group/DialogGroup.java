package com.zaltenex.edu.common.group;

/**
 * The live room's floating windows, closed together when the room closes.
 */
public interface DialogGroup {
    void add(GroupMember member);

    void remove(GroupMember member);
}
