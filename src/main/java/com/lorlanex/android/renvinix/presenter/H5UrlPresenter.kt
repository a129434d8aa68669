/*
 * Fetches an H5 link for the current user and passes it to the view. A successful response hands
 * its data and attachments to bindSecondFloorInfo, while an unsuccessful status or a stream error
 * both end in onH5LoadError.
 */
package com.lorlanex.android.renvinix.presenter

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import session.UserSession
import errors.ServerException

/**
 * 写这个就是获取个H5链接。
 *
 */
class H5UrlPresenter<V : H5UrlContract.View> : BasePresenter<V>(), H5UrlContract.Presenter<V> {
    /**
     * 获取对应的官网引流接口。
     */
    override fun loadH5Url(flag: Int) {
        val observable = DataApiFactory.getInstance().longTimeoutApi.getH5Url(UserSession.getInstance().userId, flag)
        observable.subscribeNextOnly(compositeSubscription, mvpView, {
            if (it.isSuccessful) {
                mvpView!!.bindSecondFloorInfo(it.data, it.attachments)
            } else {
                // An unsuccessful status is wrapped in a ServerException carrying the server
                // message, so the view handles it like a request error.
                mvpView!!.onH5LoadError(ServerException("首页连接请求失败：${it.message}"))
            }
        }, {
            mvpView!!.onH5LoadError(it)
        })
    }
}
