package com.lorlanex.android.tiku.common.base;

import android.Manifest;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.permission.PermissionChecker;
import com.lorlanex.android.platform.utils.permission.PermissionDelegate;

/**
 * Base of the screens that ask for runtime permissions (HomeActivity, the themed screens). The
 * requests themselves are Android's own (requestPermissions / onRequestPermissionsResult).
 */
public abstract class BasePermissionActivity extends BaseActivity {
    private static final int REQUEST_CALENDAR_PERMISSION = 102;
    private PermissionDelegate.PermissionCallback calendarCallback;

    /** Asks for calendar read/write access unless held, then answers the callback. */
    public void addCalendarByCheckPermission(PermissionDelegate.PermissionCallback callback) {
        if (PermissionChecker.hasCalendarPermission(this)) {
            callback.onGrant();
        } else {
            calendarCallback = callback;
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    REQUEST_CALENDAR_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CALENDAR_PERMISSION || calendarCallback == null) return;
        if (PermissionChecker.hasCalendarPermission(this)) {
            calendarCallback.onGrant();
        } else {
            calendarCallback.onDenied(!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR));
        }
        calendarCallback = null;
    }
}
