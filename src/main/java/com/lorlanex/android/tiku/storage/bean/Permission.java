package com.lorlanex.android.tiku.storage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's permission on a question box: either a whole-box value (getPermisson) or, when that is
 * null, the list of second-level permissions.
 */
public class Permission {
    /** The question box the permission is for. */
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    private String permisson;
    private List<PermissionTwo> permissionTwos = new ArrayList<>();

    public String getPermisson() {
        return permisson;
    }

    public void setPermisson(String permisson) {
        this.permisson = permisson;
    }

    public List<PermissionTwo> getPermissionTwos() {
        return permissionTwos;
    }
}
