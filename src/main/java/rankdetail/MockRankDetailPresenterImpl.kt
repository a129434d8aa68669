/*
 * Loads a mock's ranking detail and award rules through JApi, subscribing both with
 * callOnSubscribe on the presenter's compositeSubscription. The ranking response goes to the view
 * whether or not it succeeded. The award rules are shown only when the response is successful and
 * has data; otherwise the response's hqException goes to showAwardRulesError.
 */
package rankdetail

import com.lorlanex.android.platform.kt.callOnSubscribe
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi

/**
 * Loads a mock's rankings (the view tells a failed answer from a good one) and its award rules.
 */
class MockRankDetailPresenterImpl(private val api: JApi) :
    BasePresenter<MockRankDetailContract.MockRankDetailView>(),
    MockRankDetailContract.MockRankDetailPresenter<MockRankDetailContract.MockRankDetailView> {

    override fun loadRankingList(passport: String, examId: Long) {
        // The API takes examId before passport, the reverse of this method's parameter order, and
        // the same holds for getMockRuleInfo below.
        api.getMockRankingListDetail(examId, passport).callOnSubscribe(
            compositeSubscription,
            mvpView,
            { res -> mvpView.showRankingList(res) },
            { t -> mvpView.onError(t) }
        )
    }

    override fun loadAwardRules(passport: String, examId: Long) {
        api.getMockRuleInfo(examId, passport).callOnSubscribe(
            compositeSubscription,
            mvpView,
            { res ->
                if (res.isSuccessful && res.data != null) {
                    mvpView.showAwardRules(res)
                } else {
                    mvpView.showAwardRulesError(res.hqException)
                }
            },
            { t -> mvpView.showAwardRulesError(t) }
        )
    }
}
