package com.lorlanex.android.tiku.storage;

import com.lorlanex.android.tiku.storage.bean.Permission;

import java.util.concurrent.ConcurrentHashMap;

/** The question-box permissions known in this run, keyed by "userId_boxId". */
public class PermissionStore {
    private static final PermissionStore INSTANCE = new PermissionStore();
    private final ConcurrentHashMap<String, Permission> permissions = new ConcurrentHashMap<>();

    public static PermissionStore getInstance() {
        return INSTANCE;
    }

    public Permission getPermission(String key) {
        return permissions.get(key);
    }
}
