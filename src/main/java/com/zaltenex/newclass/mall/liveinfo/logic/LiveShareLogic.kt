/*
 * share builds an in-app link carrying the live's id and opens the share panel with it. Each
 * channel tapped shares that link as a web page titled with the share bean's title. A successful
 * share calls notifyShareCredit when the context is a Callback; any other context is ignored.
 */
package com.zaltenex.newclass.mall.liveinfo.logic

import android.app.Activity
import android.content.Context
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.ShareListener
import com.lorlanex.android.platform.share.ShareManager
import com.lorlanex.android.platform.share.handler.ShareHandler
import com.umeng.socialize.bean.SHARE_MEDIA
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean
import io.reactivex.disposables.CompositeDisposable
import livedetail.Callback

/** Shares one live as a link to its detail; a context that is a [Callback] hears each share that went through. */
class LiveShareLogic(private val activity: Activity, private val context: Context,
                     private val disposables: CompositeDisposable, private val shareBean: GoodsLiveShareBean) {

    fun share() {
        // The link holds only liveId, as its id query parameter.
        val url = "app://live/detail?id=" + shareBean.liveId
        ShareManager.getInstance().showSharePanel(activity, object : ShareListener {
            override fun onShareClick(shareHandler: ShareHandler, shareTypeModel: ShareType) {
                shareHandler.shareWeChatWebType(activity, shareTypeModel.shareMedia, url, shareBean.title)
            }

            // media is nullable and not read, so every successful share counts the same.
            override fun onShareSuccess(media: SHARE_MEDIA?) {
                (context as? Callback)?.notifyShareCredit()
            }
        }, null, url, null)
    }
}
