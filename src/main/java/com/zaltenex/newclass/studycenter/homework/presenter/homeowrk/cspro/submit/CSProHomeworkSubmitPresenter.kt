/*
 * Sends SubmitParams to submitAlHomework with the user's authorization, filling the API slots
 * these params have no value for with null. The request runs under the presenter's
 * compositeSubscription, and the result goes to the view. A successful response with data is
 * reported as success; any other response, or a failed request, is reported as an error.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.homeowrk.cspro.submit

import api.cspro.CSProApi
import com.lorlanex.android.platform.kt.subscribeResultToView
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.utils.UserHelper
import errors.ServerException
import homework.presenter.SubmitHomeworkContract
import homework.presenter.SubmitHomeworkPresenter

/** The exercise's hand-in presenter, whose hand-in goes to the study center (/homework/al/submit). */
class CSProHomeworkSubmitPresenter<V : SubmitHomeworkContract.SubmitHomeworkContractView>(jApi: JApi, private val api: CSProApi) :
    SubmitHomeworkPresenter<V>(jApi), CSProHomeworkSubmitContract.Presenter<V> {

    override fun submitHomework(params: CSProHomeworkSubmitContract.SubmitParams) {
        // The arguments are positional, so their order must follow the API signature. objId is
        // narrowed with toInt(), so an id above Int.MAX_VALUE wraps to a different value.
        api.submitAlHomework(UserHelper.getAuthorization(), params.categoryId, params.resourceId, params.startTime,
            params.endTime, params.type, params.jsonAnswerList, params.needFeedback, params.productId, params.reviewId,
            params.pathSource, params.planDate, null, null, null, params.goodsId, params.usetime, params.doneSource,
            params.errorType, params.objId.toInt(), null, null, null, null)
            .subscribeResultToView(compositeSubscription, mvpView,
                { res ->
                    if (res.isSuccessful && res.data != null) {
                        mvpView.onSubmitHomeworkSuccess(res.data)
                    } else {
                        // A successful response with null data also lands here, wrapped with the
                        // server's message.
                        mvpView.onSubmitHomeworkError(ServerException(res.message))
                    }
                },
                { error -> mvpView.onSubmitHomeworkError(error) })
    }
}
