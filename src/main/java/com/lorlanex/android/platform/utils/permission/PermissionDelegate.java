package com.lorlanex.android.platform.utils.permission;

/** What a screen does once the user has answered a runtime permission request. */
public final class PermissionDelegate {

    private PermissionDelegate() {
    }

    public interface PermissionCallback {
        void onGrant();

        /** isNeverAsk: the user chose not to be asked again. */
        boolean onDenied(Boolean isNeverAsk);
    }
}
