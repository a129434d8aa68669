/*
 * Loads questions by their ids through the tiku API and hands the result to the view, either in
 * server order or shuffled. Both public loads use ApiFactory's tikuApi rather than the injected
 * jApi. They subscribe through subscribeForView with compositeSubscription and mvpView. A
 * successful response with null or empty data asks the view to retry, which requires the view to
 * also be an ActionView. A response that is not successful becomes a ServerException built from
 * its status code and message.
 */
package app.exam.mvp

import com.lorlanex.android.platform.kt.subscribeForView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.QuestionListRes
import com.lorlanex.android.tiku.presenter.ActionView
import errors.ServerException

class QuestionListGetPresenterImpl<V : QuestionListContracts.QuestionListView>(
        private val jApi: JApi
) : BasePresenter<V>(), QuestionListContracts.QuestionListPresenter<V> {

    override fun loadQuestionListByIds(token: String, questionIds: String) {
        val observable = ApiFactory.getInstance().tikuApi.loadQuestionListByIds(token, questionIds)
        observable.subscribeForView(compositeSubscription,
                mvpView,
                onNext = { onQuestionListLoaded(it) },
                onError = { onQuestionListError(it) }
        )
    }

    private fun onQuestionListLoaded(res: QuestionListRes) {
        if (res.isSuccessful) {
            val question = res.data
            if (question.isNullOrEmpty()) {
                (mvpView as ActionView).onRetry()
            } else {
                mvpView.showQuestionList(res.data)
            }
        } else {
            mvpView.showQuestionListError(ServerException(res.statusCode, res.message))
        }
    }

    private fun onQuestionListError(e: Throwable) {
        mvpView.showQuestionListError(e)
    }

    /**
     * 乱序排列
     */
    private fun sortQuestions(res: QuestionListRes?) {
        // Shuffles res.data in place, so the callback receives the same response object with its
        // list reordered. A failed response or one without data is left unchanged.
        if (res?.isSuccessful == true && res.data != null) {
            res.data.shuffle()
        }
    }

    private fun onSortedQuestionListLoaded(res: QuestionListRes) {
        if (res.isSuccessful) {
            val question = res.data
            if (question.isNullOrEmpty()) {
                (mvpView as ActionView).onRetry()
            } else {
                mvpView.showQuestionList(res.data)
            }
        } else {
            mvpView.showQuestionListError(ServerException(res.statusCode, res.message))
        }
    }

    private fun onSortedQuestionListError(e: Throwable) {
        mvpView.showQuestionListError(e)
    }

    override fun loadQuestionListByKeys(token: String, questionIds: String) {
        val observable = ApiFactory.getInstance().tikuApi.loadQuestionListByIds(token, questionIds)

        // doOnNext runs before onNext for each emission, so the list is already shuffled when
        // onSortedQuestionListLoaded reads it.
        observable.doOnNext { sortQuestions(it) }
                .subscribeForView(compositeSubscription,
                        mvpView,
                        onNext = { onSortedQuestionListLoaded(it) },
                        onError = { onSortedQuestionListError(it) }
                )
    }
}
