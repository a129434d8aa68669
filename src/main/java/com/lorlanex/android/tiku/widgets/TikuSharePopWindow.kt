package com.lorlanex.android.tiku.widgets

import android.app.Activity
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.widgets.SharePopupWindow2

/**
 * The question bank's share window; a page sharing a picture lists the picture channels.
 */
open class TikuSharePopWindow(activity: Activity) : SharePopupWindow2(activity) {

    val tikuPictureTypeDatas: ArrayList<ShareType>
        get() = pictureTypeDatas
}
