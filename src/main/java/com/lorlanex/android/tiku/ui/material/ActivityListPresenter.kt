/*
 * Loads an app's activity list in two chained requests: the openid lookup for the token feeds
 * getAppActivityList, and an openid that is found is also shown as the title while the view is
 * active. The chain runs through callOnSubscribeBasic on compositeSubscription and ends in
 * showActivityList or showActivityError.
 */
package com.lorlanex.android.tiku.ui.material

import com.lorlanex.android.platform.kt.callOnSubscribeBasic
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.ui.material.ActivityListContract.ActivityListView
import errors.ServerException

class ActivityListPresenter<V : ActivityListView>(private val api: ITikuApi) : BasePresenter<V>(),
    ActivityListContract.ActivityListPresenter<V> {
    override fun loadActivityList(wxAppId: Int, token: String) {
        // Resolve the openid first; the activity list is requested with it (or null if it failed)
        val observable = api.getWxAppOpenId(token).flatMap { res ->
            var openid: String? = null
            if (res.isSuccessful() && res.data != null) {
                openid = res.data!!.openid
                if (mvpView.isActive()) {
                    mvpView.showActivityTitle(openid)
                }
            }
            // This runs whether or not the lookup succeeded, so a failed openid call does not stop
            // the list request.
            api.getAppActivityList(wxAppId, token, openid)
        }
        observable.callOnSubscribeBasic(compositeSubscription, mvpView,
            { res ->
                if (res == null) {
                    // A null response shows neither a list nor an error.
                    return@callOnSubscribeBasic
                }
                if (res.isSuccessful()) {
                    mvpView.showActivityList(res!!.data!!.list)
                } else {
                    mvpView.showActivityError(ServerException(res.message))
                }
            },
            { error -> mvpView.showActivityError(error) })
    }
}
