package com.lorlanex.android.tiku.storage.bean;

/** One second-level permission of a question box: granted or not. */
public class PermissionTwo {
    private boolean permission;

    public PermissionTwo(boolean permission) {
        this.permission = permission;
    }

    public boolean getPermission() {
        return permission;
    }
}
