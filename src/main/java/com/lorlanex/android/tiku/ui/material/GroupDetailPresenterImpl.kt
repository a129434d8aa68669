/*
 * Runs three independent server requests for a material group screen and sends each result to its
 * own pair of view callbacks. Every request carries the user's authorization. A response whose
 * isSuccessful is false becomes a ServerException with its message, so server failures and
 * transport errors reach the view through the same error callback. loadDocuments calls
 * createGroup, loadActivityDetail calls getDocuments, and loadDocumentPage calls
 * getActivityDetail.
 */
package com.lorlanex.android.tiku.ui.material

import com.lorlanex.android.platform.kt.subscribeResponse
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.ui.material.data.ActivityDetailRes
import com.lorlanex.android.tiku.ui.material.data.CreateGroupRes
import com.lorlanex.android.tiku.ui.material.data.DocumentsRes
import com.lorlanex.android.tiku.utils.UserHelper
import errors.ServerException

class GroupDetailPresenterImpl<V : DocumentsContract.DocumentsView>(private val iTikuApi: ITikuApi)
    : BasePresenter<V>(), DocumentsContract.DocumentsPresenter<V> {

    override fun loadDocuments(userPackId: Int, openId: String) {

        val activityDetailObservable = iTikuApi.createGroup(
            UserHelper.getAuthorization(),
            userPackId,
            openId)

        // The success and error lambdas are passed positionally, in that order.
        activityDetailObservable.subscribeResponse(compositeSubscription, mvpView,
            {
                handleCreateGroupResult(it)

            },
            {
                handleCreateGroupError(it)

            }
        )
    }

    override fun loadActivityDetail(documentId: Long) {
        val getDocumentsObservable = iTikuApi.getDocuments(
            UserHelper.getAuthorization(),
            documentId)

        getDocumentsObservable.subscribeResponse(compositeSubscription, mvpView,
            {
                handleDocumentsResult(it)

            },
            {
                handleDocumentsError(it)

            }
        )
    }

    override fun loadDocumentPage(openId: String, activityId: Int) {
        val activityDetailObservable = iTikuApi.getActivityDetail(
            UserHelper.getAuthorization(),
            openId,
            activityId)

        activityDetailObservable.subscribeSafely(compositeSubscription, mvpView,
            next = {
                handleActivityDetailResult(it)

            },
            error = {
                handleActivityDetailError(it)

            }
        )
    }

    /**
     * A successful group creation shows the empty view and carries no data to it; a failure goes
     * to showDetailError.
     */
    private fun handleCreateGroupResult(it: CreateGroupRes) {
        if (it.isSuccessful) {
            mvpView.showEmptyView()

        } else {
            mvpView.showDetailError(ServerException(it.message))
        }
    }

    private fun handleCreateGroupError(it: Throwable) {
        mvpView.showDetailError(it)
    }

    /**
     * Document data goes to showDocuments, and both failure paths go to showActivityError.
     */
    private fun handleDocumentsResult(it: DocumentsRes) {
        if (it.isSuccessful) {
            mvpView.showDocuments(it.data)

        } else {
            mvpView.showActivityError(ServerException(it.message))
        }
    }

    private fun handleDocumentsError(it: Throwable) {
        mvpView.showActivityError(it)
    }

    /**
     * Activity detail goes to showActivityDetail, and both failure paths go to showDocumentError.
     */
    private fun handleActivityDetailResult(it: ActivityDetailRes) {
        if (it.isSuccessful) {
            mvpView.showActivityDetail(it.data)

        } else {
            mvpView.showDocumentError(ServerException(it.message))
        }
    }

    private fun handleActivityDetailError(it: Throwable) {
        mvpView.showDocumentError(it)
    }
}
