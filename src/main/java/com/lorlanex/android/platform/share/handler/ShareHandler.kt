/*
 * Carries out a share choice. dispatchShare picks a branch by ShareType: copy link, save to album,
 * publish or forward to community, or hand the choice to the ShareListener for all remaining
 * channels. Copy, save and publish go to ShareManager's action delegate when one is set, and
 * otherwise run here with the URL and bitmap pulled from a ShareContentProvider. The WeChat share
 * methods give ShareHelper the handler's activity and its UMShareListener. Those callbacks report
 * success to the ShareListener and mostly end by finishing the activity.
 */
package com.lorlanex.android.platform.share.handler

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.ShareConstants
import com.lorlanex.android.platform.share.ShareDialogActivity
import com.lorlanex.android.platform.share.ShareListener
import com.lorlanex.android.platform.share.ShareManager
import com.lorlanex.android.platform.utils.ImageUtils
import com.lorlanex.android.platform.utils.ShareHelper
import com.lorlanex.android.platform.utils.ShareLogger
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.permission.PermissionHelper
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import listener.IForwardToCommunity
import listener.ShareDataListener
import listener.ShareViewListener
import kotlin.jvm.JvmOverloads

abstract class ShareHandler(
    context: Activity,
    listener: ShareListener?
) : ShareViewListener, ShareDataListener {

    var listener: ShareListener? = listener
    /**
     * Used to post the delayed success callback; notifyShareSuccessDelayed clears it before each
     * post.
     */
    open val handler: Handler = Handler()
    val activity = context
    /**
     * Last media reported by onResult. notifyShareSuccessDelayed sends this value, so it stays
     * null until some share has produced a result.
     */
    var shareMedia: SHARE_MEDIA? = null

    /**
     * 是否允许保存到相册
     */
    var enabled = true

    private var shareListener: UMShareListener? = null

    /**
     * Builds the default UMShareListener once and reuses it. After setShareListener(x) with a
     * non-null x, that instance is returned instead; setting null makes the next call build a
     * fresh default.
     */
    open fun getShareListener(): UMShareListener? {
        if (shareListener == null) {
            shareListener = object : UMShareListener {
                override fun onStart(media: SHARE_MEDIA?) {
                    ShareLogger.log(this, "keepon UMShareListener onStart $media ")
                }

                override fun onResult(media: SHARE_MEDIA?) {
                    ShareLogger.log(this, "keepon UMShareListener onResult $media")
                    shareMedia = media
                    // A WXWORK result stops here without telling the ShareListener or finishing
                    // the activity. Any other media reports success and then closes the activity.
                    if (media == SHARE_MEDIA.WXWORK) {
                        return
                    } else {
                        listener?.onShareSuccess(media)
                        activity.finish()
                    }
                }

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                    ShareLogger.log(this, "keepon UMShareListener onError $media")
                    // throwable is nullable, so toString() yields "null" rather than throwing.
                    // Only text containing the not-installed phrase shows the install hint, but
                    // every error finishes the activity.
                    val msg = throwable.toString()
                    if (msg.contains("没有安装应用")) {
                        ToastUtils2.showToast(activity, "请检查是否安装应用")
                    }
                    activity.finish()
                }

                override fun onCancel(media: SHARE_MEDIA?) {
                    ShareLogger.log(this, "keepon UMShareListener onCancel $media ")
                    activity.finish()
                }
            }
        }
        return shareListener
    }

    open fun setShareListener(listener: UMShareListener?) {
        shareListener = listener
    }

    /**
     * 拷贝剪切版
     */
    fun copyToClipboard(context: Context, text: String?): Boolean {
        // Null or empty text skips the clipboard yet still returns true, as a real copy does, so
        // callers always see success.
        if (TextUtils.isEmpty(text)) {
            return true
        }
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Removes characters up to and including the space from both ends, so leading spaces and a
        // trailing newline are dropped while inner spaces stay.
        clipboardManager.text = text!!.trim { it <= ' ' }// 去掉前后空格
        return true
    }

    /**
     * The bitmap comes from the activity only when it implements ShareDataListener; any other
     * activity yields null.
     */
    override fun getShareBitmap(): Bitmap? {
        if (activity is ShareDataListener) {
            return activity.getShareBitmap()
        }
        return null
    }

    /**
     * 分发分享
     */
    open fun dispatchShare(shareTypeModel: ShareType, action: ShareContentProvider) {
        // Branches are tried in order, so an item flagged isCopyLink is copied even if it also
        // equals one of the types below.
        when {
            shareTypeModel.isCopyLink -> {
                // 复制链接
                val delegate = ShareManager.instance.actionDelegate
                if (delegate != null) {
                    delegate.copyLink(activity, action.getShareUrl())
                } else {
                    // This toast-and-close path runs only without a delegate. Only a
                    // ShareDialogActivity host is finished; other hosts stay open.
                    val success = copyToClipboard(activity, action.getShareUrl())
                    if (success) {
                        ToastUtils2.showSuccessToast(activity, "复制成功")
                    }
                    (activity as? ShareDialogActivity)?.finish()
                }
            }
            // When enabled is false, this branch is skipped. The save-album item then falls
            // through to the final branch and is handed to the ShareListener like any other
            // channel.
            enabled && shareTypeModel == ShareType.SHARE_SAVE_ALBUM -> {
                // 保存相册
                val delegate = ShareManager.instance.actionDelegate
                if (delegate != null) {
                    delegate.saveAlbum(activity, action.getShareBitmap())
                } else {
                    // Without a delegate, the image is saved only after the storage permission
                    // request, which goes through PermissionHelper's interceptor.
                    XXPermissions.with(activity)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .interceptor(PermissionHelper.interceptor())
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                // A partial grant returns without saving, showing a toast or
                                // closing the dialog activity.
                                if (!all) {
                                    return
                                }
                                // The bitmap is read from the provider when permission is granted,
                                // not when the item was tapped.
                                val success = ImageUtils.saveImage(activity, action.getShareBitmap())
                                if (success) {
                                    ToastUtils2.showSuccessToast(activity, "保存成功")
                                }
                                (activity as? ShareDialogActivity)?.finish()
                            }

                            // A denial shows the failure toast and closes a ShareDialogActivity
                            // host.
                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                ToastUtils2.showFailureToast(activity, "保存失败")
                                (activity as? ShareDialogActivity)?.finish()
                            }
                        })
                }
            }
            shareTypeModel == ShareType.SHARE_PUBLISH_TO_COMMUNITY -> {
                // 发布到社区
                val delegate = ShareManager.instance.actionDelegate
                if (delegate != null) {
                    // The delegate returns a post id. Null or empty reports nothing; otherwise
                    // onShareClick and then onPublishToCommunityClick receive it.
                    val postId = delegate.publishToCommunity(activity, action.getShareBitmap())
                    if (!TextUtils.isEmpty(postId)) {
                        this.listener?.onShareClick(this@ShareHandler, shareTypeModel)
                        this.listener?.onPublishToCommunityClick(postId)
                    }
                } else {
                    // Without a delegate, the bitmap is saved under ImageUtils.getSaveDir and the
                    // saved file path goes to onPublishToCommunityClick in place of a post id. A
                    // null bitmap does nothing.
                    val bitmap = action.getShareBitmap()
                    if (bitmap != null) {
                        ImageUtils.saveImageWithCallback(
                            activity, bitmap, false, object : ImageUtils.SaveCallback {
                                override fun onStart() {
                                }

                                override fun onSaved(path: String) {
                                    listener?.onShareClick(this@ShareHandler, shareTypeModel)
                                    listener?.onPublishToCommunityClick(path)
                                }
                            }, ImageUtils.getSaveDir(activity)
                        )
                    }
                }
            }
            // Forwarding needs the ShareListener itself to implement IForwardToCommunity;
            // otherwise the tap has no effect.
            shareTypeModel == ShareType.SHARE_FORWARD_TO_COMMUNITY -> {
                // 转发到社区
                if (listener is IForwardToCommunity) {
                    (listener as IForwardToCommunity).forwardToCommunity()
                }
            }
            else -> {
                // 其他渠道交给 listener 处理
                listener?.onShareClick(this@ShareHandler, shareTypeModel)
            }
        }
    }

    /**
     * Clearing every pending message first means repeated calls within 500 ms collapse into one
     * onShareSuccess. It is sent 500 ms after the last call, with shareMedia as it is at that
     * moment.
     */
    open fun notifyShareSuccessDelayed() {
        // 延迟回调
        this@ShareHandler.handler.removeCallbacksAndMessages(null)
        this@ShareHandler.handler.postDelayed({
            listener?.onShareSuccess(shareMedia)
        }, 500L)
    }

    /**
     * 分享 bitmap
     */
    @JvmOverloads
    fun shareWeChatImg(activity: Activity? = null, bitmap: Bitmap?, media: SHARE_MEDIA?) {
        // Shares through ShareHelper with this handler's activity and the listener from
        // getShareListener. Results therefore reach the default callbacks above or a replacement
        // set by setShareListener.
        ShareHelper.shareImage(this.activity, bitmap, media, getShareListener())
    }

    /**
     * 分享微信小程序
     */
    @JvmOverloads
    fun shareWeChatMiniProgramType(
        activity: Activity? = null,
        mZhanRealmName: String,
        userName: String?,
        path: String?,
        title: String?,
        bitmap: Bitmap?,
        useFriends: Boolean = true
    ) {
        // bitmap is asserted non-null here, so a null bitmap throws before ShareHelper is reached;
        // useFriends defaults to true.
        ShareHelper.shareMiniProgram(
            this.activity,
            mZhanRealmName,
            userName,
            path,
            title,
            bitmap!!,
            useFriends,
            getShareListener()
        )
    }

    /**
     * 分享微信网页
     */
    @JvmOverloads
    fun shareWeChatWebType(
        activity: Activity? = null,
        media: SHARE_MEDIA?,
        url: String?,
        title: String?,
        description: String? = this.activity.getString(ShareConstants.StringResources.DEFAULT_DESCRIPTION)
    ) {
        // An omitted description becomes the DEFAULT_DESCRIPTION string resource, read from the
        // handler's activity at call time.
        ShareHelper.shareWeb(
            this.activity,
            media,
            url,
            title,
            description,
            listener = getShareListener()
        )
    }

    /**
     * 内容提供者
     */
    interface ShareContentProvider {
        /**
         * dispatchShare queries this lazily: each branch asks for the URL or bitmap only when it
         * runs.
         */
        fun getShareBitmap(): Bitmap?
        fun getShareUrl(): String?
    }

    /**
     * When set on ShareManager.instance.actionDelegate, this replaces dispatchShare's built-in
     * copy, save and publish paths. Forward-to-community and the other channels never reach it.
     */
    interface ShareActionDelegate {
        fun copyLink(context: Context, url: String?)
        fun saveAlbum(context: Context, bitmap: Bitmap?)

        /**
         * 发布到社区
         * @return 非空时回调 onPublishToCommunityClick
         */
        fun publishToCommunity(context: Context, bitmap: Bitmap?): String?
    }
}
