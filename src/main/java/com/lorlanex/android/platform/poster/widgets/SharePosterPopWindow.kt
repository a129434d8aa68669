package com.lorlanex.android.platform.poster.widgets

import android.graphics.Bitmap
import android.app.Activity
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.poster.model.ScenePoster
import com.lorlanex.android.platform.widgets.SharePopupWindow2
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The share window of a page's posters: the poster on top, the share channels below.
 */
class SharePosterPopWindow(activity: Activity) : SharePopupWindow2(activity) {

    interface CommonSharePopListener {
        fun onShareSuccess(media: SHARE_MEDIA)

        fun onXhsShareClick(imageContents: MutableList<String>, position: Int)

        fun onPublishToCommunityClick(sharePayUrl: String)

        fun onShareClick(shareTypeModel: ShareType)
    }

    /** The screenshots of a solution: all of them go to XHS, the first to the other channels. */
    var shareXHSBitmaps: List<Bitmap>? = null
    var otherShareBitmap: Bitmap? = null

    fun setCommonSharePopListener(listener: CommonSharePopListener) {
        commonSharePopListener = object : OnCommonShareListener {
            override fun onShareClick(model: ShareType) = listener.onShareClick(model)

            override fun onShareSuccess(platform: SHARE_MEDIA?) {
                platform?.let { listener.onShareSuccess(it) }
            }

            override fun onPublishToCommunityClick(topicId: String?) =
                listener.onPublishToCommunityClick(topicId ?: "")
        }
    }

    /** Shows the first poster of the scene. */
    fun setViews(poster: ScenePoster) {
        poster.generateView(sharePopBinding.root.context, sharePopBinding.shareHeaderContentLayout, 0)?.let {
            addShareContentView(it)
        }
    }
}
