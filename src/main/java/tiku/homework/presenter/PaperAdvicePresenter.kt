/*
 * Requests paper advice through JApi and hands the payload to the view. An unsuccessful or empty
 * response is turned into a ServerException that carries only the response message.
 */
package tiku.homework.presenter

import com.lorlanex.android.platform.kt.subscribeNext
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.homework.PaperAdviceRes
import errors.ServerException

/**
 * 试卷（作业，错题，考试）分析、建议 页面

 */
class PaperAdvicePresenter<V : ExerciseReportContract.ExerciseReportView>(
        private val jApi: JApi
) : BasePresenter<V>(), ExerciseReportContract.ExerciseReportPresenter<V> {


    private fun handlePaperAdviceResponse(res: PaperAdviceRes) {
        // A successful response with null data is still reported as a load error.
        if (res.isSuccessful && res.data != null) {
            mvpView.onGetPaperAdvice(res.data)
        } else {
            mvpView.onLoadError(ServerException(res.message))
        }
    }

    private fun handlePaperAdviceError(t: Throwable) {
        mvpView.onLoadError(t)
    }

    override fun loadPaperAdvice(token: String, id: Int, type: Int, paperType: Int, examDuration: Float) {
        // paperType is sent before a null argument, with id after it.
        jApi.getPaperAdvice(token, paperType, null, id, examDuration)
            .subscribeNext(
                compositeSubscription, mvpView, ::handlePaperAdviceResponse, ::handlePaperAdviceError
            )
    }
}
