/*
 * Presenter that fetches a subject's entrance assessment paper and hands it to the view, or
 * reports an error.
 */
package assessment

import app.assessment.contract.EntrancePaperContract
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

/** Assembles the entrance assessment paper of a subject for the paper screen. */
class GroupDetailPresenterImpl(private val api: JApi) :
    BasePresenter<EntrancePaperContract.PaperView>(), EntrancePaperContract.PaperPresenter {

    override fun getEntranceAssessmentPaper(passport: String, categoryId: Int) {
        api.getEntranceAssessmentPaper(passport, categoryId).subscribeNextOnly(compositeSubscription, mvpView, {
            // Both the success flag and non-null data are needed, otherwise the server's message
            // becomes a ServerException, while failures of the request itself reach onError
            // unchanged.
            if (it.isSuccessful && it.data != null) mvpView.showPaper(it.data) else mvpView.onError(ServerException(it.message))
        }, { mvpView.onError(it) })
    }
}
