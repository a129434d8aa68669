package app.userpk

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

class UserPkPresenter(private val api: JApi) :
    BasePresenter<MyCourseContract.MyCourseView>(), MyCourseContract.MyCoursePresenter {
    override fun fetchUserPkInfo(
        token: String,
        sinceId: Int
    ) {
        api.getUserPkInfo(token, sinceId).subscribeNextOnly(
            compositeSubscription, mvpView, {
                // A successful response without data is reported as a ServerException with the
                // server's message.
                if (it.isSuccessful && it.data != null) {
                    mvpView.onGetUserPkInfoSuccess(it.data)
                } else {
                    mvpView.onError(ServerException(it.message))
                }
            },
            {
                // Request failures reach the view unchanged.
                mvpView.onError(it)
            }
        )
    }
}
