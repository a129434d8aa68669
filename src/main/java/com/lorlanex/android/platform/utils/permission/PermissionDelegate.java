package com.lorlanex.android.platform.utils.permission;

/**
 * A screen that asks for runtime permissions on behalf of the pages and tasks it hosts, and what
 * they do once the user has answered.
 */
public interface PermissionDelegate {

    /** Callers override the answers they act on: grant/denial of one request, or by type. */
    interface PermissionCallback {
        default void onGrant() {
        }

        /** isNeverAsk: the user chose not to be asked again. */
        default boolean onDenied(Boolean isNeverAsk) {
            return false;
        }

        default void onSuccess(int permissionType, boolean isAllSuccess) {
        }

        /** isSureRefuse: the user refused for good; only the system settings can grant it now. */
        default void onFail(int permissionType, boolean isSureRefuse) {
        }
    }

    void notificationByCheckPermission(PermissionCallback callback);

    /** Asks for calendar read/write access, then answers the callback. */
    void addCalendarByCheckPermission(PermissionCallback callback);
}
