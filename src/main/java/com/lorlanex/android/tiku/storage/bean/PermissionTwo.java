package com.lorlanex.android.tiku.storage.bean;

/** One second-level permission of a question box: granted or not. */
public class PermissionTwo {
    private boolean permission;
    /** 0: the box's free part; 1: its video analyses. */
    private int lock_type;

    public PermissionTwo(boolean permission) {
        this.permission = permission;
    }

    public boolean getPermission() {
        return permission;
    }

    public int getLock_type() {
        return lock_type;
    }
}
