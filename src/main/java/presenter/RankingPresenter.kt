/*
 * Fetches a ranking through JApi.getRankList and copies the user's rank and the rank list into a
 * new RankingModel. The view gets that model along with the same type it was asked for, passed
 * back unchanged. Network errors go straight to onRankingFailure.
 */
package presenter

import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.rank.RankingModel
import errors.ServerException

class RankingPresenter(private val jApi: JApi) : BasePresenter<RankingContract.View2>(),
    RankingContract.Presenter<RankingContract.View2> {

    override fun getRankingData(token: String, categoryId: Int, type: Int) {
        jApi.getRankList(token, categoryId, type).subscribeWithLoadingView(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful && res.data != null) {
                val model = RankingModel()
                model.userRank = res.data.userRank
                // A null rankList adds nothing to the model's list instead of failing.
                res.data.rankList?.let { model.rankingBeanList.addAll(it) }
                mvpView.onGetRankingData(type, model)
            } else {
                // A successful response with null data is reported as a failure too, carrying the
                // response's status code and message.
                mvpView.onRankingFailure(ServerException(res.statusCode, res.message))
            }
        }, { mvpView.onRankingFailure(it) })
    }
}
