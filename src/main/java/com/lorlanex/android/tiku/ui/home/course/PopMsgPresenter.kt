/*
 * Extends the countdown presenter with pop-up message loading. A message click queries the message
 * center for pop-up messages and passes a non-empty result to the view.
 */
package com.lorlanex.android.tiku.ui.home.course

import com.velrono.data.DataApiFactory
import com.velrono.data.server.msgcenter.MessageListRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.ui.home.index.MessageContract
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable

class PopMsgPresenter<V : MessageContract.MessageView>(
    private val jApi: JApi
) : CountDownPresenter<V>(jApi), MessageContract.MessagePresenter<V> {


    private fun onPopMsgResult(res: MessageListRes) {
        // Results that arrive after the presenter is no longer active are dropped.
        if (!isActive) return

        if (res.isSuccessful) {
            res.data?.let {
                // Empty lists, null data and unsuccessful responses show nothing, and errors are
                // only logged.
                if (it.size > 0) {
                    mvpView.showMessages(it)
                }
            }
        }
    }

    private fun onPopMsgError(it: Throwable) {
        Logger.e(this, "HomeFragmentPresenter  getPopMsgList ", it)
    }


    override fun onMessageClicked(msgId: Long, passport: String) {
        val messages: Observable<MessageListRes> =
            DataApiFactory.getInstance().msgCenterApi
                .queryPopMsgList(msgId, passport)

        subscribeNextOnly(
            messages,
            compositeSubscription,
            mvpView,
            this::onPopMsgResult,
            this::onPopMsgError
        )
    }

}
