package com.lorlanex.android.platform.share

import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.handler.ShareHandler
import com.umeng.socialize.bean.SHARE_MEDIA

/** What the share sheet reports to the screen that opened it. */
interface ShareListener {

    /** A channel was picked that the handler does not share by itself. */
    fun onShareClick(shareHandler: ShareHandler, shareTypeModel: ShareType)

    fun onShareSuccess(media: SHARE_MEDIA?) {}

    fun onPublishToCommunityClick(shareInfo: String?) {}

    /** A listener that also hears the sheet close. */
    interface ShareEventListener : ShareListener {
        fun onDismiss()
    }
}
