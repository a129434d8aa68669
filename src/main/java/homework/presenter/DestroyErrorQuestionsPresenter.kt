/*
 * Overrides the chapter presenter's question request to load a set built from the user's wrong
 * answers. It keeps the same order: shuffle in doOnNext, then success, retry or error on the view.
 * An unsuccessful response flagged as an empty list triggers onRetry. This relies on the view also
 * being an ActionView; otherwise the cast throws.
 */
package homework.presenter

import com.lorlanex.android.platform.kt.subscribeToView
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.presenter.ActionView
import errors.ServerException

open class DestroyErrorQuestionsPresenter<V : ChapterPracticeContract.ChapterPracticeContractView>(private val jApi: JApi) : ChapterPracticePresenter<V>(jApi), ChapterPracticeContract.ChapterPracticeContractPresenter<V> {
    override fun loadQuestions(token: String, subjectId: Int, chapterId: Long, courseId: Long?, keyword: String?, subjectType: Int, questionTypes: String, pageIndex: Int, pageSize: Int) {
        // A null courseId is sent as 0L. keyword and pageIndex are not sent. questionTypes goes
        // through as given, so an empty or "null" value is not dropped the way the base presenter
        // does.
        jApi.destroyErrorQuestions(token, subjectId, chapterId, subjectType, courseId ?: 0L, questionTypes, pageSize)
                .doOnNext { res ->
                    // Shuffle the question order before it reaches the view
                    if (res != null && res.isSuccessful && res.data != null && res.data.questionList != null) {
                        res.data.questionList.shuffle()
                    }
                }
                .subscribeToView(compositeSubscription, mvpView,
                { res ->
                    if (res.isSuccessful && res.data != null) {
                        mvpView.onGetHomeworkSuccess(res.data)
                    } else if (res.isHomeWorkListEmpty) {
                        (mvpView as ActionView).onRetry()
                    } else {
                        mvpView.onGetHomeworkError(ServerException(res.statusCode, res.message))
                    }
                },
                { error ->
                    mvpView.onGetHomeworkError(error)
                })
    }
}
