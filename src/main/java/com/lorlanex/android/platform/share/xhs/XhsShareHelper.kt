/*
 * Publishes a note through the share SDK. shareNoteInternal checks whether sharing is available,
 * builds an XhsNote from an XhsNoteModel, installs an XhsShareCallback2 as the SDK's share
 * callback, starts the share and then tags the activity's decor view. Each call replaces the
 * callback set before it, and the tag lets XhsShareSdkHelper's lifecycle callbacks clear that
 * callback when the tagged activity is destroyed. shareNote and shareNoteWithToast differ only in
 * which result toasts they enable.
 */
package com.lorlanex.android.platform.share.xhs

import android.app.Activity
import android.util.Log
import callback.ShareCallback
import com.lorlanex.android.platform.share.ShareConstants
import com.lorlanex.android.platform.share.xhs.model.XhsNoteModel
import com.lorlanex.android.platform.utils.CollectionUtils2
import com.lorlanex.android.platform.utils.ToastUtils2
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import model.ShareErrorInfo

/**
 * 小红书
 */
object XhsShareHelper {
    /**
     * The flag lives on the decor view, so it lasts as long as the activity's window; a null
     * activity, window or view skips tagging.
     */
    private fun markShared(activity: Activity?) {
        activity?.window?.decorView?.setTag(ShareConstants.TagKeys.XHS_SHARE_FLAG, true)
    }

    fun getXhsPackageName2(context: Activity?): String {
        return XhsShareSdkTools.getXhsPackageName()
    }

    /**
     * @return ok-可以 其它不可以，提示用户不可以原因
     */
    fun checkShareAvailability(activity: Activity?): String {
        // Turns the SDK result code into text. 0 becomes the literal "ok" that shareNoteInternal
        // compares against, -1 and -2 get fixed messages, and any other code returns the SDK's own
        // errorMessage.
        val versionCheckResult = XhsShareSdkTools.isSupportShareNote(activity)
        return when (versionCheckResult.checkResultCode) {
            0 -> "ok"
            -1 -> "请检查是否安装应用"
            -2 -> "小红书版本号不支持分享笔记到小红书"
            else -> versionCheckResult.errorMessage
        }
    }

    fun isXhsInstalled(activity: Activity?): Boolean {
        return XhsShareSdkTools.isXhsInstalled(activity)
    }

    /**
     * 显示结果提示 及调用外部的回调
     */
    @JvmOverloads
    fun shareNote(activity: Activity?, model: XhsNoteModel, callback: ShareCallback?) {
        // Both flags are true, so both success and error toasts are shown.
        shareNoteInternal(activity, model, callback, true, true)
    }

    @JvmOverloads
    fun shareNoteWithToast(
        activity: Activity?,
        model: XhsNoteModel,
        callback: ShareCallback?,
        showToast: Boolean
    ) {
        // Here showToast controls only the error toast; the success toast stays enabled.
        shareNoteInternal(activity, model, callback, showToast, true)
    }

    @JvmOverloads
    fun shareNoteInternal(
        activity: Activity?,
        model: XhsNoteModel,
        callback: ShareCallback?,
        showToast: Boolean = true,
        showResultToast: Boolean = false
    ) {

        //检查是否有小红书客户端
        val check = checkShareAvailability(activity)
        // Unavailability is always shown as a toast, whatever showToast says, and the external
        // callback is not called, so callers get no error event in this case.
        if ("ok" != check) {
            ToastUtils2.showToast(activity, check)
            return
        }

        val xhsNote = XhsNote()
        xhsNote.setTitle(model.title)
        xhsNote.setContent(model.content)
        // Example: three imageUrls become three resource beans in the same order; a null or empty
        // list falls back to a single bean built from imageUrl.
        if (!CollectionUtils2.isEmpty(model.imageUrls)) {
            val xhsImageResourceBeans: MutableList<XhsImageResourceBean> =
                ArrayList<XhsImageResourceBean>()
            for (url in model.imageUrls!!) {
                val xhsImageResourceBean = XhsImageResourceBean.fromUrl(url)
                xhsImageResourceBeans.add(xhsImageResourceBean)
            }
            val infoWithoutFilters = XhsImageInfo(xhsImageResourceBeans)
            xhsNote.setImageInfo(infoWithoutFilters)
        } else {
            val xhsImageResourceBeans: MutableList<XhsImageResourceBean> =
                ArrayList<XhsImageResourceBean>()
            xhsImageResourceBeans.add(XhsImageResourceBean.fromUrl(model.imageUrl))
            val infoWithoutFilters = XhsImageInfo(xhsImageResourceBeans)
            xhsNote.setImageInfo(infoWithoutFilters)
        }
        // The arguments map by position: showResultToast becomes showSuccessToast and showToast
        // becomes showErrorToast. So the defaults (true, false) show error toasts but no success
        // toast.
        XhsShareSdk.setShareCallback(
            XhsShareCallback2(
                showResultToast,
                activity,
                callback,
                showToast
            )
        )
        // The callback is set just before this call, so it is in place when the SDK reports the
        // result.
        XhsShareSdk.shareNote(activity, xhsNote)

        // Tagging comes after the share call, so destroying this activity later clears the
        // callback installed above.
        markShared(activity)
    }

    /**
     * Forwards SDK results to the app's ShareCallback, with optional toasts and logging.
     */
    private class XhsShareCallback2(
        private val showSuccessToast: Boolean,
        private val activity: Activity?,
        private val callback: ShareCallback?,
        private val showErrorToast: Boolean
    ) : XhsShareCallback {

        override fun onSuccess(message: String?) {
            if (showSuccessToast) {
                ToastUtils2.showToast(activity, "分享成功")
            }
            Log.i("小红书", "onSuccess: 分享成功！！！")
            callback?.onSuccess(message)
        }

        /**
         * A ShareErrorInfo is built only when an external callback exists; the log line is written
         * whatever the toast flag says.
         */
        override fun onError(sessionId: String, errorCode: Int, errorMessage: String, ex: Throwable?) {
            if (callback != null) {
                val error = ShareErrorInfo()
                error.setSessionId(sessionId)
                error.setErrorCode(errorCode)
                error.setErrorMessage(errorMessage)
                callback.onError(error)
            }
            if (showErrorToast) {
                ToastUtils2.showToast(activity, "onError: 分享失败!! $sessionId $errorCode  $errorMessage $ex")
            }
            Log.i("小红书", "onError: 分享失败!! $sessionId $errorCode  $errorMessage $ex")
        }

        override fun onError2(
            sessionId: String,
            errorCode: Int,
            subCode: Int,
            errorMessage: String,
            ex: Throwable?
        ) {
            // Works like onError but also copies subCode into the error info and the messages.
            if (callback != null) {
                val error = ShareErrorInfo()
                error.setSessionId(sessionId)
                error.setErrorCode(errorCode)
                error.setSubErrorCode(subCode)
                error.setErrorMessage(errorMessage)
                callback.onError(error)
            }
            if (showErrorToast) {
                ToastUtils2.showToast(
                    activity,
                    "onError: 分享失败!! $sessionId $errorCode $subCode $errorMessage $ex"
                )
            }
            Log.i(
                "小红书",
                "onError: 分享失败!! $sessionId $errorCode $subCode $errorMessage $ex"
            )
        }
    }
}
