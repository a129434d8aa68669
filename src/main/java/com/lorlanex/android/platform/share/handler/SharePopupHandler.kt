/*
 * Share handler for a popup that stays open: its UMShareListener reports success without finishing
 * the activity, and errors only show a hint. For WXWORK it waits for the app to return to the
 * foreground. onResult registers lifecycleObserver on an AppCompatActivity, and each resume starts
 * a one-second delayed success call. A pause cancels that call, and the call removes the observer
 * once it fires. Generated pictures are ignored.
 */
package com.lorlanex.android.platform.share.handler

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.ShareListener
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.viewpager.ActivityLifecycleObserver
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class SharePopupHandler(
    context: Activity,
    sharePopListener: ShareListener
) :ShareHandler(context,sharePopListener){


    /**
     * Separate from the base class's private listener; the getShareListener and setShareListener
     * overrides below use only this field.
     */
    private var shareListener: UMShareListener? = null

    /**
     * 企业微信分享监听
     */
    val lifecycleObserver = object : ActivityLifecycleObserver() {
        override fun onActivityResume() {
            // Each resume restarts the one-second timer and a pause before it ends cancels it.
            // Success is therefore sent only after a full second back in the foreground.
            notifyShareSuccessDelayed()
        }

        override fun onActivityPause() {
            handler.removeCallbacksAndMessages(null)
        }

        override fun onActivityStart() {
        }

        override fun onActivityDestory() {
            super.onActivityDestory()
            handler.removeCallbacksAndMessages(null)
            // context is the constructor's activity. The observer detaches itself from that
            // activity's lifecycle once it is destroyed.
            val context = context
            if (context is AppCompatActivity){
                context.lifecycle.removeObserver(this)
            }

        }
    }

    override fun getShareListener(): UMShareListener? {
        if (shareListener == null) {
            shareListener = object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {
                }

                override fun onResult(share_media: SHARE_MEDIA?) {
                    shareMedia = share_media
                    val context = activity

                    // Removing before adding keeps one registration when several WXWORK results
                    // arrive. A WXWORK result on an activity that is not an AppCompatActivity
                    // takes the else branch and reports at once.
                    if (share_media == SHARE_MEDIA.WXWORK && context is AppCompatActivity) {
                        // 企业微信分享：回到前台后再回调分享成功
                        context.lifecycle.removeObserver(lifecycleObserver)
                        context.lifecycle.addObserver(lifecycleObserver)
                    } else{
                        listener?.onShareSuccess(share_media)
                    }
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    // Unlike the base handler, errors and cancels leave the activity open.
                    val msg = throwable.toString()
                    if (msg.contains("没有安装应用")) {
                        ToastUtils2.showToast(activity, "请检查是否安装应用")
                    }
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                }
            }
        }
        return shareListener
    }

    override fun handleGeneratePic(shareBitmap: Bitmap, datas: List<ShareType>) {
    }

    override fun handleGeneratePic(newContentView: View, datas: List<ShareType>) {
    }

    override fun notifyShareSuccessDelayed() {
        // 延迟回调
        this@SharePopupHandler.handler.removeCallbacksAndMessages(null)
        this@SharePopupHandler.handler.postDelayed({
            // Reports the stored shareMedia after 1000 ms and then unregisters the observer, so
            // later resumes send nothing more.
            listener?.onShareSuccess(shareMedia)
            val activity = activity
            if (activity is AppCompatActivity) {
                activity.lifecycle.removeObserver(lifecycleObserver)
            }
        }, 1000L)
    }

    override fun setShareListener(listener: UMShareListener?) {
        this.shareListener = listener
    }


}
