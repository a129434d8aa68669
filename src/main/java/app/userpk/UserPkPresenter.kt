/*
 * Requests user PK info for a token and category through JApi and hands it to the view. A response
 * that is unsuccessful or has null data becomes a ServerException carrying its message, and stream
 * errors go straight to onError.
 */
package app.userpk

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException
import userpk.UserPkContract

class UserPkPresenter(private val api: JApi) :
    BasePresenter<UserPkContract.View>(), UserPkContract.Presenter {
    override fun fetchUserPkInfo(
        token: String,
        categoryId: Int
    ) {
        api.getUserPkInfo(token, categoryId).subscribeNextOnly(
            compositeSubscription, mvpView, {
                if (it.isSuccessful && it.data != null) {
                    mvpView.onUserPkInfoLoaded(it.data)
                } else {
                    mvpView.onError(ServerException(it.message))
                }
            },
            {
                mvpView.onError(it)
            }
        )
    }
}
