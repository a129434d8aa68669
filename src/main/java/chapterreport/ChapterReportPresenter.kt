/*
 * Sends the token, book, box, object and question ids to JApi.checkQuestionAllDone and reports the
 * answer to the attached view, either as the returned bean or as a failure.
 */
package chapterreport

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

/** Asks the server whether the questions just done finish the chapter (techId is the book). */
class ChapterReportPresenter(private val jApi: JApi) : BasePresenter<MyCourseContract.CheckAllDoneView>(),
    MyCourseContract.ReportPresenter<MyCourseContract.CheckAllDoneView> {

    override fun checkAllQuestionDone(doneCount: Int, token: String, techId: Long, boxId: Long, objId: Long, objType: Int,
                                      questionIds: String) {
        // subscribeNextOnly runs the request against compositeSubscription and mvpView. A response
        // that is unsuccessful, or successful with null data, becomes a ServerException built from
        // its status code and message. Errors from the stream itself go to the failure callback
        // unchanged.
        jApi.checkQuestionAllDone(token, techId, boxId, objId, objType, questionIds).subscribeNextOnly(
            compositeSubscription, mvpView,
            { res ->
                if (res.isSuccessful && res.data != null) {
                    mvpView.onCheckAllQuestionDoneSuccess(res.data)
                } else {
                    mvpView.onCheckAllQuestionDoneFailed(ServerException(res.statusCode, res.message))
                }
            },
            { mvpView.onCheckAllQuestionDoneFailed(it) })
    }
}
