package com.lorlanex.android.platform.utils.permission

import com.hjq.permissions.IPermissionInterceptor

/** The interceptor that the app's permission requests go through. */
object PermissionHelper {

    private val interceptor = object : IPermissionInterceptor {}

    @JvmStatic
    fun interceptor(): IPermissionInterceptor = interceptor

    @JvmStatic
    fun getPermissionInterceptor(): IPermissionInterceptor = interceptor
}
