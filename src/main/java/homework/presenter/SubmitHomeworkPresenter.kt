/*
 * Submits a homework answer sheet, already serialized as a JSON string, and reports the outcome to
 * the view. subscribeResultToView ties the request to compositeSubscription, so it shares the
 * presenter's lifecycle.
 */
package homework.presenter

import com.lorlanex.android.platform.kt.subscribeResultToView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

open class SubmitHomeworkPresenter<V : SubmitHomeworkContract.SubmitHomeworkContractView>(private val jApi: JApi) : BasePresenter<V>(), SubmitHomeworkContract.SubmitHomeworkContractPresenter<V> {

    override fun submitHomework2(passport: String, sourceType: Int, subjectId: Long, courseId: Long, chapterId: Long, currentTime: Long, paperId: Long, jsonAnswerList: String, homeWorkName: String, answerId: Long?) {
        jApi.submitHomework(passport, subjectId, courseId, chapterId, sourceType, currentTime, paperId, jsonAnswerList, homeWorkName, answerId).subscribeResultToView(compositeSubscription, mvpView,
                { res ->
                    if (res.isSuccessful && res.data != null) {
                        mvpView.onSubmitHomeworkSuccess(res.data)
                    } else {
                        // Both an unsuccessful response and a success with null data end here. The
                        // exception carries only the message, not a status code.
                        mvpView.onSubmitHomeworkError(ServerException(res.message))
                    }
                },
                { error -> mvpView.onSubmitHomeworkError(error) })
    }
}
