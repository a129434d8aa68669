/*
 * Loads a homework report by requesting the user's answer detail and the homework info in parallel
 * on the IO scheduler, then zipping them into one ExerciseReportModel. The homework's question
 * list is sorted as soon as that response arrives, before the zip combines it. The first failed
 * response, with answers checked before homework info, becomes the model's exception. The view
 * then gets either the model or that error, and stream errors also go to onError.
 */
package tiku.homework.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel
import com.lorlanex.android.tiku.data.homework.HomeInfoRes
import com.lorlanex.android.tiku.data.homework.HomeworkAnswerRes
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 试卷（作业，错题，考试）分析、建议 页面的数据请求
 */
class HomeworkReportPresenter(
        private val iTkuApi: ITikuApi,
        private val jApi: JApi
) : BasePresenter<ExerciseReportContract.ExerciseReportView>(),
        ExerciseReportContract.ExerciseReportPresenter<ExerciseReportContract.ExerciseReportView> {

    private fun processHomeInfo(res: HomeInfoRes) {
        // Only a successful response that has a question list is sorted in place; other responses
        // pass through unchanged, and any failure surfaces in combineReportModel.
        if (res.isSuccessful && res.data != null && res.data.questionList != null) {
            res.data.questionList.sort()
        }
    }

    /**
     * The model is built from both payloads even when one failed; if both fail, the answer
     * response's status code and message win.
     */
    private fun combineReportModel(t1: HomeworkAnswerRes, t2: HomeInfoRes): ExerciseReportModel {
        val model = ExerciseReportModel(t1.data, t2.data)
        if (!t1.isSuccessful) {
            model.exception = ServerException(t1.statusCode, t1.message)
        }
        if (model.exception == null && !t2.isSuccessful) {
            model.exception = ServerException(t2.statusCode, t2.message)
        }
        return model
    }

    private fun handleReportResult(model: ExerciseReportModel) {
        if (model.isSuccessful) {
            mvpView.onGetExerciseReportSuccess(model)
        } else {
            mvpView.onError(model.exception)
        }
    }

    private fun handleReportError(t: Throwable) {
        mvpView.onError(t)
    }

    override fun loadExerciseReport(token: String, userHomeworkId: String, homeWorkId: String, boxId: String, type: Int) {
        val homeWorkAnswer = iTkuApi.loadHomeworkAnswerDetail(
            token, userHomeworkId
        ).subscribeOn(Schedulers.io())
        val homeInfo = iTkuApi.loadHomework(token, homeWorkId, boxId).doOnNext {
            processHomeInfo(it)
        }.subscribeOn(Schedulers.io())

        // zip emits only after both requests have emitted, and an error from either ends the
        // stream in handleReportError.
        Observable.zip(homeWorkAnswer, homeInfo, ::combineReportModel).subscribeNextOnly(
            compositeSubscription, mvpView, ::handleReportResult, ::handleReportError
            )
    }
}
