/*
 * Handles poster shares: SHARE_XHS goes through a storage-permission request, then the poster
 * bitmaps are saved and their file paths go to the listener's onXhsClick. Every other share type
 * is handled by ShareDelegateHandler. Control passes from dispatchShare to XhsPermissionCallback
 * and then to XhsImageCallback, which use the outer activity and listener.
 */
package com.lorlanex.android.platform.share.handler

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.poster.listener.IPosterOnGetShareInfoCallAction
import com.lorlanex.android.platform.poster.listener.ISharePosterPopListener
import com.lorlanex.android.platform.utils.CollectionUtils2
import com.lorlanex.android.platform.utils.ImageUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.permission.PermissionHelper

/**
 * 小红书分享的相关处理(需要单独处理)
 */
class XhsPosterShareHandler(context: Activity, listener: ISharePosterPopListener?) :
    ShareDelegateHandler(context, listener) {

    override fun dispatchShare(shareTypeModel: ShareType, action: ShareHandler.ShareContentProvider) {
        // Only SHARE_XHS takes the permission path, and the request is asynchronous, so
        // dispatchShare returns before any image is saved.
        if (shareTypeModel === ShareType.SHARE_XHS) {
            // 先申请存储权限，再保存分享图片
            XXPermissions.with(activity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(PermissionHelper.getPermissionInterceptor())
                .request(XhsPermissionCallback(action))
        } else {
            super.dispatchShare(shareTypeModel, action)
        }
    }

    private inner class XhsPermissionCallback(private val shareContent: ShareHandler.ShareContentProvider) :
        OnPermissionCallback {
        /**
         * Every denial ends the flow with a failure toast, whether or not it is permanent, because
         * doNotAskAgain is never read.
         */
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            ToastUtils2.show(activity, "图片生成失败")
        }

        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            // A partial grant stops here without a toast, so nothing is saved unless every
            // requested permission was granted.
            if (!allGranted) {
                return
            }
            // Content that does not implement IPosterOnGetShareInfoCallAction is skipped silently,
            // because only that interface supplies the bitmaps to save.
            if (shareContent is IPosterOnGetShareInfoCallAction) {
                val bitmaps = shareContent.shareBitmapWithoutBottom
                if (!CollectionUtils2.isEmpty(bitmaps)) {
                    ImageUtils.saveImages(bitmaps, XhsImageCallback(), ImageUtils.getSaveDir(activity))
                } else {
                    ToastUtils2.show(activity, "获取图片失败")
                }
            }
        }

        private inner class XhsImageCallback : ImageUtils.ImageCallback {
            /**
             * The saved paths reach the listener only when it is an ISharePosterPopListener;
             * otherwise they are dropped.
             */
            override fun onImagesReady(paths: List<String>) {
                (listener as? ISharePosterPopListener)?.onXhsClick(paths)
            }

            override fun onFailure() {
                ToastUtils2.show(activity, "图片生成失败")
            }
        }
    }
}
