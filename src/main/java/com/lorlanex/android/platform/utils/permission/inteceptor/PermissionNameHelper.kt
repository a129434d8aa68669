package com.lorlanex.android.platform.utils.permission.inteceptor

import android.content.Context

/** The names a user reads for permissions, as a permission request explains them. */
object PermissionNameHelper {

    @JvmStatic
    fun getPermissionNames(context: Context?, permissions: List<String>): String {
        return permissions.map {
            when (it) {
                "android.permission.CAMERA" -> "相机"
                "android.permission.RECORD_AUDIO" -> "麦克风"
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> "存储"
                else -> it.substringAfterLast('.')
            }
        }.distinct().joinToString("、")
    }
}
