package com.lorlanex.android.platform.utils.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import com.hjq.permissions.IPermissionInterceptor

/** The interceptor that the app's permission requests go through. */
object PermissionHelper {

    private val interceptor = object : IPermissionInterceptor {}

    @JvmStatic
    fun interceptor(): IPermissionInterceptor = interceptor

    @JvmStatic
    fun getPermissionInterceptor(): IPermissionInterceptor = interceptor

    @JvmStatic
    fun with(activity: Activity) = Request(activity)

    /** A screen's permission checks before it acts. */
    class Request(private val activity: Activity) {

        /**
         * Storage read/write: held from Android 10 on for the app's own files, else when granted;
         * otherwise the screen asks for it and the callback hears of the refusal for now.
         */
        fun rwStorageByCheckPermission(callback: PermissionDelegate.PermissionCallback) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                callback.onGrant()
            } else {
                activity.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                callback.onDenied(false)
            }
        }
    }
}
