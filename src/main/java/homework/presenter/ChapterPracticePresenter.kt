package homework.presenter

import android.text.TextUtils
import com.lorlanex.android.platform.kt.subscribeToView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.presenter.ActionView
import errors.ServerException

/**
 * Open so subclasses can swap the request in loadQuestions while keeping the same shuffle and view
 * callbacks; a subclass may turn the shuffle off.
 */
open class ChapterPracticePresenter<V : ChapterPracticeContract.ChapterPracticeContractView>(
        private val jApi: JApi) : BasePresenter<V>(), ChapterPracticeContract.ChapterPracticeContractPresenter<V> {
    protected var shuffle = true

    override fun loadQuestions(token: String, subjectId: Int, chapterId: Long, courseId: Long?, keyword: String?, subjectType: Int, questionTypes: String, pageIndex: Int, pageSize: Int) {
        // An empty or literal "null" type list means no type filter
        var types: String? = questionTypes
        if (TextUtils.isEmpty(questionTypes) || TextUtils.equals("null", questionTypes)) {
            types = null
        }
        // types, courseId and keyword may each be null here and are passed through as is.
        jApi.getChapterPractice(token, subjectId, chapterId, subjectType, courseId, keyword, types, pageIndex, pageSize)
                .doOnNext { res ->
                    // Shuffle the question order before it reaches the view, unless turned off
                    if (res != null && res.isSuccessful && shuffle) {
                        res.data?.questionList?.shuffle()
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
