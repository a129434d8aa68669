/*
 * Fetches the user PK report for a token and id through JApi and delivers its data to the report
 * view. Unsuccessful or data-less responses become a ServerException with the response message,
 * and stream failures reach onError unchanged.
 */
package app.userpk

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

class UserPkReportPresenter(private val api: JApi) :
    BasePresenter<UserPkReportContract.ReportView>(),
    UserPkReportContract.ReportPresenter {
    override fun getUserPkReport(
        token: String,
        id: Long
    ) {
        api.getUserPkReport(token, id).subscribeNextOnly(
            compositeSubscription, mvpView, {
                if (it.isSuccessful && it.data != null) {
                    mvpView.onGetUserPkReportSuccess(it.data)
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
