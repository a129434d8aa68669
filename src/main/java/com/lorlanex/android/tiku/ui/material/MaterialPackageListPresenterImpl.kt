/*
 * Loads the user's material packs in two steps. It exchanges the token for an open id, then
 * requests packs for that open id, and passes the list or an error to the view.
 */
package com.lorlanex.android.tiku.ui.material

import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.server.entity.Status
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.ui.material.data.UserPackRes
import errors.ServerException
import io.reactivex.Observable

class MaterialPackageListPresenterImpl<V : UserPackContract.UserPackView>(private val iTikuApi: ITikuApi) :
    BasePresenter<V>(),
    UserPackContract.UserPackPresenter<V>{

    override fun loadUserPacks(token: String) {

        val userPackObservable = iTikuApi.getWxAppOpenId(token).flatMap{
            // If the open id lookup fails or returns no data, the pack endpoint is skipped and a
            // locally built UserPackRes with status code 0 is emitted; its isSuccessful decides
            // which view callback runs.
            if (it.isSuccessful && it.data != null){
                return@flatMap iTikuApi.getUserPack(token, it.data.openid)
            }else{
                val userPackRes = UserPackRes()
                userPackRes.mStatus = Status().apply { code = 0 }
                return@flatMap Observable.just(userPackRes )
            }
        }

        // An unsuccessful response becomes a ServerException carrying its message, while stream
        // errors go to onError unchanged.
        userPackObservable.subscribeSafely(compositeSubscription, mvpView, next = {
            if(it.isSuccessful)
                mvpView.showUserPacks(it.data)
            else
                mvpView.onError(ServerException(it.message))

        }, error = {
            mvpView.onError(it)

        })
    }
}
