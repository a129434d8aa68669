package com.zaltenex.edu.common.group;

/**
 * A floating window of the live room that belongs to the room's group of windows.
 */
public interface GroupMember {
    void setDialogGroup(DialogGroup group);

    void destroy();
}
