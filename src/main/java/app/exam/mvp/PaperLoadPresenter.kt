/*
 * Fetches one exam paper through JApi and reports the outcome to the attached view. A successful
 * response goes to showPaperContent. A response marked unsuccessful and a thrown error both end at
 * showPaperError, so the view handles every failure in one place.
 */
package app.exam.mvp

import app.exam.mvp.PaperContentContracts.PaperContentPresenter
import app.exam.mvp.PaperContentContracts.PaperContentView
import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

class PaperLoadPresenter<V : PaperContentView>(
        private val jApi: JApi
) : BasePresenter<V>(),
        PaperContentPresenter<V> {

    @JvmOverloads
    override fun loadPaperContent(token: String, paperId: Long, boxId: String, showLoadingProgress: Boolean) {

        val observable = jApi.getPaper(token, paperId, boxId)

        observable.subscribeWithLoadingView(compositeSubscription, mvpView,
            { baseRes ->
                if (baseRes.isSuccessful) {
                    mvpView.showPaperContent(baseRes.data)
                } else {
                    // A response that arrives but reports failure is wrapped in a ServerException
                    // carrying its status code and message, so the view receives it like any
                    // thrown error.
                    mvpView.showPaperError(ServerException(baseRes.statusCode, baseRes.message))
                }
            },
            { throwable ->
                mvpView.showPaperError(throwable)
            }, showLoadingProgress)
    }
}
