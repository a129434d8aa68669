package com.lorlanex.android.tiku.common.base;

/**
 * Base of the screens that ask for runtime permissions (HomeActivity, the themed screens). The
 * requests themselves are Android's own (requestPermissions / onRequestPermissionsResult).
 */
public abstract class BasePermissionActivity extends BaseActivity {
}
