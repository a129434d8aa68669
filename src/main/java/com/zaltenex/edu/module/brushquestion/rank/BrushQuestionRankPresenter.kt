/*
 * Loads the ranking for one live question task by running the current user's answer info request
 * and the rank list request together and merging their results. Observable.zip pairs one response
 * of each, so the view callback runs only after both requests finish. RankResultCombiner stores
 * the user's info in BrushQuestionInfoCache and posts a RankRefreshEvent before it hands back the
 * list, so the view's showRankList reads fresh user data. Each request is resubscribed once on
 * error before a failure reaches the view.
 */
package com.zaltenex.edu.module.brushquestion.rank

import io.reactivex.functions.BiFunction
import com.google.gson.reflect.TypeToken
import com.zaltenex.edu.Edu
import com.zaltenex.edu.base.data.BaseDataRequestUtils
import com.zaltenex.edu.base.model.HTTPBaseModel
import com.zaltenex.edu.base.model.HTTPBaseUrl
import com.zaltenex.edu.module.brushquestion.BrushQuestionInfoCache
import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionRankItemInfo
import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionUserAnswerInfo
import com.lorlanex.android.platform.kt.subscribeWithLoadingFlags
import com.lorlanex.android.platform.mvp.BasePresenter
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import events.RankRefreshEvent

class BrushQuestionRankPresenter : BasePresenter<BrushQuestionRankContract.RankView>(), BrushQuestionRankContract.RankPresenter {

    override fun loadRankData(liveQuestionTaskId: Long) {
        Observable.zip(fetchUserAnswerInfo(liveQuestionTaskId), fetchRankList(liveQuestionTaskId), RankResultCombiner.instance)
            .subscribeWithLoadingFlags(compositeSubscription, mvpView, {
                // The empty view is shown in three cases: a successful but null or empty list, a
                // failed list response (which the combiner turns into an empty list), and any
                // error left after the retries.
                if (!it.isNullOrEmpty()) mvpView.showRankList(it)
                else mvpView.showEmptyView()
            }, {
                mvpView.showEmptyView()
            })
    }

    private class UserAnswerTypeToken : TypeToken<HTTPBaseModel<BrushQuestionUserAnswerInfo>>()

    private class RankListTypeToken : TypeToken<HTTPBaseModel<List<BrushQuestionRankItemInfo>>>()

    // Caches the user's own answer info and returns the rank list
    private class RankResultCombiner
        : BiFunction<HTTPBaseModel<BrushQuestionUserAnswerInfo>, HTTPBaseModel<List<BrushQuestionRankItemInfo>>, List<BrushQuestionRankItemInfo>> {
        companion object {
            val instance = RankResultCombiner()
        }

        // User info is cached only when its response succeeded and carries data; otherwise the
        // cache keeps its previous value. The rank list is returned only for a successful
        // response; any other response yields an empty list.
        override fun apply(userAnswerInfoRes: HTTPBaseModel<BrushQuestionUserAnswerInfo>,
                           rankListRes: HTTPBaseModel<List<BrushQuestionRankItemInfo>>): List<BrushQuestionRankItemInfo> {
            if (userAnswerInfoRes.isSuccess && userAnswerInfoRes.data != null) {
                BrushQuestionInfoCache.getInstance().userAnswerInfo = userAnswerInfoRes.data
                EventBus.getDefault().post(RankRefreshEvent())
            }

            return if (rankListRes.isSuccess) rankListRes.data else ArrayList()
        }

    }

    private fun fetchRankList(liveQuestionTaskId: Long): Observable<HTTPBaseModel<List<BrushQuestionRankItemInfo>>> {
        // Both requests send the same two parameters: the launcher's app token as passport, and
        // the task id as a decimal string, so 42 becomes "42".
        val reqMap = HashMap<String, String>()
        reqMap["passport"] = Edu.INSTANCE.launcher.appToken
        reqMap["liveQuestionTaskId"] = liveQuestionTaskId.toString()
        return BaseDataRequestUtils.getRequestDataObservable(HTTPBaseUrl.getBrushQuestionRankListUrl(), "GET", reqMap, RankListTypeToken())
            .retry(1)
    }

    private fun fetchUserAnswerInfo(liveQuestionTaskId: Long): Observable<HTTPBaseModel<BrushQuestionUserAnswerInfo>> {
        val reqMap = HashMap<String, String>()
        reqMap["passport"] = Edu.INSTANCE.launcher.appToken
        reqMap["liveQuestionTaskId"] = "" + liveQuestionTaskId.toString()
        return BaseDataRequestUtils.getRequestDataObservable(HTTPBaseUrl.getBrushQuestionUserAnswerInfoUrl(), "GET", reqMap, UserAnswerTypeToken())
            .retry(1)
    }
}
