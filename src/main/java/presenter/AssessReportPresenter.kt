package presenter

import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.model.ReportItemModel
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.response.EvaluationReportRes
import com.lorlanex.android.tiku.utils.UserHelper
import com.velrono.data.ApiConfig
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.assess.adapter.AssessReportAdapter
import errors.ServerException
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks the study center for the user's admission assessment report of a goods and lists its rows.
 * The call is StudyCenterApi2.getEvaluationReport's; that API stays out of the build (its other
 * calls' response types are missing), so the call is named here.
 */
class AssessReportPresenter : BasePresenter<AssessReportContract.AssessReportView>(), AssessReportContract.Presenter {

    private interface EvaluationApi {
        @GET("/evaluation/getEvaluationReport")
        fun getEvaluationReport(@Query("zaltenex_token") token: String?, @Query("goodsId") goodsId: Long, @Query("isAl") isAl: Int): Observable<EvaluationReportRes>
    }

    private val api: EvaluationApi by lazy { DataApiFactory.createApi(ApiConfig.getServer(), EvaluationApi::class.java) }

    override fun loadEvaluationReport(goodsId: Long, isAl: Int) {
        api.getEvaluationReport(UserHelper.getAuthorization(), goodsId, isAl).subscribeWithLoadingView(compositeSubscription, mvpView, {
            if (!it.isSuccessful) {
                mvpView.onError(ServerException(it.message))
                return@subscribeWithLoadingView
            }
            val data = it.data
            val rows = if (data == null) emptyList() else listOf(
                ReportItemModel(AssessReportAdapter.ROW_VIEW_TYPE, "正确率", "${data.rightRate}%"),
                ReportItemModel(AssessReportAdapter.ROW_VIEW_TYPE, "答错题数", "${data.errorQuestionIds.orEmpty().size}/${data.questionTotal}")
            )
            mvpView.showEvaluationReport(rows, data)
        }, { mvpView.onError(it) })
    }
}
