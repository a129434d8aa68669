/*
 * Holds permissions only in memory, in a ConcurrentHashMap owned by one eagerly created instance,
 * so nothing survives the process.
 */
package com.lorlanex.android.tiku.storage;

import com.lorlanex.android.tiku.storage.bean.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The question-box permissions known in this run, keyed by "userId_boxId". */
public class PermissionStore {
    private static final PermissionStore INSTANCE = new PermissionStore();
    private final ConcurrentHashMap<String, Permission> permissions = new ConcurrentHashMap<>();

    public static PermissionStore getInstance() {
        return INSTANCE;
    }

    /**
     * key must already be in the combined form; the result is null when no permission is stored
     * under it.
     */
    public Permission getPermission(String key) {
        return permissions.get(key);
    }

    public void putPermission(int userId, Permission permission) {
        // Builds the key from the permission's own id, so user 7 with box 42 gives "7_42", and a
        // null id gives "7_null".
        permissions.put(userId + "_" + permission.getId(), permission);
    }

    /** The user's permissions known for the given box ids. */
    public List<Permission> queryPermissions(int userId, List<String> boxIds) {
        List<Permission> result = new ArrayList<>();
        for (String boxId : boxIds) {
            // Boxes with no stored permission are skipped, so the result can be shorter than
            // boxIds.
            Permission permission = permissions.get(userId + "_" + boxId);
            if (permission != null) {
                result.add(permission);
            }
        }
        return result;
    }
}
