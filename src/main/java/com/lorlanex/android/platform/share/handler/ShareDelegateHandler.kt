/*
 * Passes generated share content on to the hosting activity. Both handleGeneratePic overloads, the
 * View one and the Bitmap one, forward their arguments only when the activity implements
 * ShareViewListener, and otherwise do nothing.
 */
package com.lorlanex.android.platform.share.handler

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.ShareListener
import listener.ShareViewListener

open class ShareDelegateHandler(context: Activity, listener: ShareListener?) :
    ShareHandler(context, listener) {

    override fun handleGeneratePic(newContentView: View, datas: List<ShareType>) {
        if (activity is ShareViewListener) {
            activity.handleGeneratePic(newContentView, datas)
        }
    }

    override fun handleGeneratePic(shareBitmap: Bitmap, datas: List<ShareType>) {
        if (activity is ShareViewListener) {
            activity.handleGeneratePic(shareBitmap, datas)
        }
    }
}
