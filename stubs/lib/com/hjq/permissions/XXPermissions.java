/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served). It shows no
 * system dialog: a request answers at once with the permissions the app already holds.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * The interceptor is dropped in this stub.
     */
    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        return this;
    }

    public static List<String> getDenied(Context context, List<String> names) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                denied.add(name);
            }
        }
        return denied;
    }

    public static List<String> getDenied(Context context, String[] names) {
        return getDenied(context, Arrays.asList(names));
    }

    /**
     * Unlike the library, no dialog is shown: held permissions give onGranted(all, true); any
     * missing gives only onDenied, never false.
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = getDenied(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(permissions, true);
        } else {
            callback.onDenied(denied, false);
        }
    }
}
