package com.lorlanex.android.platform.utils

import android.app.Activity
import android.graphics.Bitmap
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

/**
 * Shares images, web pages and mini program cards through the share SDK. A target app that is not
 * installed is reported to the listener as an error, as the SDK does.
 */
object ShareHelper {

    private fun start(activity: Activity, media: SHARE_MEDIA?, listener: UMShareListener?): ShareAction? {
        if (media == null || !UMShareAPI.get(activity).isInstall(activity, media)) {
            listener?.onError(media, Throwable("没有安装应用"))
            return null
        }
        return ShareAction(activity).setPlatform(media).setCallback(listener)
    }

    @JvmStatic
    fun shareImage(activity: Activity, bitmap: Bitmap?, media: SHARE_MEDIA?, listener: UMShareListener?) {
        if (bitmap == null) return
        start(activity, media, listener)?.withMedia(UMImage(activity, bitmap))?.share()
    }

    @JvmStatic
    @JvmOverloads
    fun shareWeb(activity: Activity, media: SHARE_MEDIA?, url: String?, title: String?, description: String?,
                 thumbResId: Int = 0, listener: UMShareListener? = null) {
        val action = start(activity, media, listener) ?: return
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(description)
        if (thumbResId != 0) {
            web.setThumb(UMImage(activity, thumbResId))
        }
        action.withMedia(web).share()
    }

    /** A web page with the app icon iconResId, and no listener. */
    @JvmStatic
    fun share(activity: Activity, media: SHARE_MEDIA?, title: String?, description: String?, url: String?, iconResId: Int) {
        shareWeb(activity, media, url, title, description, iconResId, null)
    }

    /**
     * A mini program card (WeChat chat only) opening path, with url for old WeChat versions;
     * useFriends is kept for callers that share to friends only.
     */
    @JvmStatic
    fun shareMiniProgram(activity: Activity, url: String?, title: String?, path: String?, userName: String?,
                         bitmap: Bitmap, useFriends: Boolean, listener: UMShareListener?) {
        val action = start(activity, SHARE_MEDIA.WEIXIN, listener) ?: return
        val min = UMMin(url)
        min.setTitle(title)
        min.setThumb(UMImage(activity, bitmap))
        min.setPath(path)
        min.setUserName(userName)
        action.withMedia(min).share()
    }
}
