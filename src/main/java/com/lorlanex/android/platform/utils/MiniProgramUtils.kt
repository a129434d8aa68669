package com.lorlanex.android.platform.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.bean.SHARE_MEDIA

/** WeChat mini programs: open one, share a card of one, and the shares of the old share sheet. */
object MiniProgramUtils {

    /** The share sheet's platform numbers: 0 chat, 1 moments. */
    private fun media(platform: Int) = if (platform == 1) SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN

    /** Opens the mini program userName at path in WeChat; false when WeChat refuses. */
    @JvmStatic
    fun launchMiniProgram(context: Context, appId: String?, userName: String?, path: String?): Boolean {
        val api = WXAPIFactory.createWXAPI(context, appId, false)
        if (!api.isWXAppInstalled) {
            ToastUtils2.showToast(context, "请先安装微信")
            return false
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        return api.sendReq(req)
    }

    @JvmStatic
    fun openMiniProgram(context: Context, appId: String?, userName: String?, path: String?): Boolean =
        launchMiniProgram(context, appId, userName, path)

    @JvmStatic
    fun shareMiniProgram(activity: Activity, url: String?, title: String?, path: String?, userName: String?,
                         bitmap: Bitmap, isWeChatFriend: Boolean) {
        ShareHelper.shareMiniProgram(activity, url, title, path, userName, bitmap, isWeChatFriend, null)
    }

    @JvmStatic
    fun shareBitmap(activity: Activity, bitmap: Bitmap?, platform: Int) {
        ShareHelper.shareImage(activity, bitmap, media(platform), null)
    }

    /** Shares the title and description as a web page of the app. */
    @JvmStatic
    fun shareContent(activity: Activity, platform: Int, title: String?, desc: String?) {
        ShareHelper.shareWeb(activity, media(platform), null, title, desc)
    }

    /** The address of the mini program code image (width px) that opens path with scene. */
    @JvmStatic
    fun getMiniProgramCodeUrl(url: String, miniProgramId: String?, path: String?, width: Int, scene: String?): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter("appid", miniProgramId)
            .appendQueryParameter("page", path)
            .appendQueryParameter("width", width.toString())
            .appendQueryParameter("scene", scene)
            .build().toString()
}
