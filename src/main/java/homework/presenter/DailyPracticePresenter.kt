/*
 * Fetches a daily practice question set, shuffles its question list and passes the response or an
 * error to the view. Loading reuses the subscription handling of the chapter presenter it extends.
 * The shuffle runs in doOnNext before subscribeToView, so the view only sees the reordered list.
 * Here it ignores the inherited shuffle flag.
 */
package homework.presenter

import com.lorlanex.android.platform.kt.subscribeToView
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

class DailyPracticePresenter<V : DailyPracticeContract.DailyPracticeContractView>(private val jApi: JApi,
                                                                                  private val tiKuApi: ITikuApi
) : ChapterPracticePresenter<V>(jApi), DailyPracticeContract.DailyPracticeContractPresenter<V> {
    override fun loadDailyPractice(token: String, courseId: Long, classId: Long, subjectId: Long, videoId: Long, type: Int) {
        jApi.getDailyPractice(token, courseId, classId, subjectId, 0, videoId, type)
                .doOnNext { res ->
                    // Shuffle the question order before it reaches the view
                    if (res.isSuccessful && res.data != null && res.data.questionList != null) {
                        res.data.questionList.shuffle()
                    }
                }
                .subscribeToView(compositeSubscription, mvpView,
                { res ->
                    if (res.isSuccessful) {
                        mvpView.onGetHomeworkSuccess(res.data)
                    } else {
                        // A response that arrives but reports failure becomes a ServerException
                        // with its status code and message. The view then handles it the same way
                        // as a transport error.
                        mvpView.onGetHomeworkError(ServerException(res.statusCode, res.message))
                    }
                },
                { error ->
                    mvpView.onGetHomeworkError(error)
                })
    }


}
