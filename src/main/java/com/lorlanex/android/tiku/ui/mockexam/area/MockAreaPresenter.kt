/*
 * Loads the areas of a category for a passport and passes the outcome to the view. A successful
 * response sends its data to showAreas, a failed response becomes a ServerException carrying the
 * server's message, and a thrown error goes straight to onError. The call is registered with
 * compositeSubscription.
 */
package com.lorlanex.android.tiku.ui.mockexam.area

import com.lorlanex.android.platform.kt.callOnSubscribe
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.ui.mockexam.area.MockAreaContract.MockSysAreaPresenter
import com.lorlanex.android.tiku.ui.mockexam.area.MockAreaContract.MockSysAreaView
import errors.ServerException

class MockAreaPresenter<V : MockSysAreaView>(private val api: JApi) : BasePresenter<V>(),
    MockSysAreaPresenter<V> {
    override fun loadAreas(categoryId: Int, passport: String) {
        val call = api.getMockSysArea(categoryId, passport)
        call.callOnSubscribe(
            compositeSubscription,
            mvpView,
            { res ->
                if (res.isSuccessful()) {
                    mvpView.showAreas(res.getData())
                } else {
                    mvpView.onError(ServerException(res.message))
                }
            },
            { t -> mvpView.onError(t) }
        )
    }
}
