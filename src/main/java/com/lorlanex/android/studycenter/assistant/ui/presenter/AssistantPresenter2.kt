/*
 * Opens an assistant conversation and loads its messages into the view. Both entry points reuse
 * params.sessionId when it is not empty; otherwise they ask the API to generate a conversation,
 * write the returned session id back into params, and then load messages for it. enterAssistant
 * loads only the regular message list, while loadEntrance loads the scene's pop messages and,
 * right after a new conversation is created, the regular list too, merged into one result. Each
 * request is registered on compositeSubscription and reports back through mvpView.onEntranceLoaded
 * or mvpView.onEntranceError.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import session.UserSession
import android.text.TextUtils
import android.view.View
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.AssistantEntranceResult
import com.lorlanex.android.studycenter.assistant.data.response.ConversationRes
import com.lorlanex.android.studycenter.assistant.data.response.MessageContentListRes
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * V is bounded by View2, so mvpView offers the onEntranceLoaded and onEntranceError callbacks used
 * throughout.
 */
class AssistantPresenter2<V: AssistantEntranceContract.View2>(
    private val mApi: AssistantApi,
    val view: View
): BasePresenter<V>(), AssistantEntranceContract.Presenter<V> {

    companion object {
        /**
         * A generated conversation counts as usable only when the response is successful and
         * carries a non-empty session id. The id is stored in params so a later call with the same
         * params skips generation. On failure the error is reported with a null session id,
         * because no session exists yet.
         */
        private fun <V: AssistantEntranceContract.View2> onConversationResult(
            params: AssistantParams,
            presenter: AssistantPresenter2<V>,
            bizId: String?,
            uid: Long,
            courseId: Long,
            userKey: String?,
            result: ConversationRes
        ) {
            if (result.isSuccessful && !TextUtils.isEmpty(result.sessionId)) {
                params.sessionId = result.sessionId
                presenter.loadMessageList(params, bizId, uid, courseId, result.sessionId, userKey)
            } else (presenter.mvpView as AssistantEntranceContract.View2).onEntranceError(null, courseId,  result.hqException)
        }

        /**
         * Same check as onConversationResult, but it continues with needToGetMessage set to true,
         * so a freshly created session fetches both the pop list and the regular list.
         */
        private fun <V: AssistantEntranceContract.View2> onSceneConversationResult(
            params: AssistantParams,
            presenter: AssistantPresenter2<V>,
            bizId: String?,
            uid: Long,
            courseId: Long,
            userKey: String?,
            sceneName: String,
            page: Int?,
            pageSize: Int?,
            result: ConversationRes
        ) {
            if (result.isSuccessful && !TextUtils.isEmpty(result.sessionId)) {
                params.sessionId = result.sessionId
                presenter.loadConversationMessages(params, bizId, uid, courseId, result.sessionId, userKey, sceneName, page, pageSize, true)
            } else (presenter.mvpView as AssistantEntranceContract.View2).onEntranceError(null, courseId,  result.hqException)
        }

    }

    private fun loadMessageList(params: AssistantParams, bizId: String?, uid: Long, courseId: Long, sessionId: String?, userKey: String?) {
        // A null session id returns without calling the view, so neither a loaded nor an error
        // callback follows.
        val __sessionId = sessionId ?: return
        val messageListObservable = fetchMessageList(params, bizId, uid, courseId, __sessionId, userKey)
        messageListObservable.subscribeNextOnly(
            compositeSubscription,
            mvpView,
            { res ->
                if (res.isSuccessful) {
                    // The result bundles courseId and the caller's params with the server's
                    // message data.
                    val messageResult = AssistantEntranceResult(courseId, params, res.data)
                    mvpView.onEntranceLoaded(__sessionId, courseId, messageResult)
                } else mvpView.onEntranceError(__sessionId, courseId, res.hqException)
            },
            { t -> mvpView.onEntranceError(__sessionId, courseId, t) }
        )
    }

    /**
     * needToGetMessage defaults to false, so a caller that already holds a session id gets only
     * the scene's pop messages.
     */
    private fun loadConversationMessages(params: AssistantParams, bizId: String?, uid: Long, courseId: Long, sessionId: String?, userKey: String?, sceneName: String,
                                         page: Int?,
                                         pageSize: Int?, needToGetMessage: Boolean = false) {
        val __sessionId = sessionId ?: return
        Logger.log(this, "keepon getPopMessageList needToGetMessage=$needToGetMessage ")
        if (needToGetMessage) {
            // A failed request falls back to an empty result so the other list is still shown
            val popMessageListObservable = fetchPopMessageList(params, bizId, uid, courseId, __sessionId, userKey, sceneName, page, pageSize).I5(Schedulers.d()).f4(Observable.just(MessageContentListRes()))
            val messageListObservable = fetchMessageList(params, bizId, uid, courseId, __sessionId, userKey).I5(Schedulers.d()).f4(Observable.just(MessageContentListRes()))
            // zip emits once, after both requests have produced a value. Pop messages come first,
            // then regular ones. For example, 2 pop messages and 5 regular ones give a list of 7,
            // with the pop messages at indices 0 and 1.
            val fullMessageListObservable = Observable.zip(popMessageListObservable,messageListObservable) { res1: MessageContentListRes, res2: MessageContentListRes ->
                val list = arrayListOf<MessageContentBean>()
                // Only the data lists are read here; a response with null data adds nothing, and
                // isSuccessful is not consulted in this merged path.
                res1.data?.let { list.addAll(it) }
                res2.data?.let { list.addAll(it) }
                AssistantEntranceResult(courseId, params, list)
            }
            // Errors that still reach this subscriber are reported with the session id, unlike
            // conversation generation errors, which pass null.
            fullMessageListObservable.subscribeNextOnly(
                compositeSubscription,
                mvpView,
                { res -> mvpView.onEntranceLoaded(__sessionId, courseId, res!!) },
                { t -> mvpView.onEntranceError(__sessionId, courseId, t) }
            )
        } else {
            // Only this single request runs, and its isSuccessful flag decides between the loaded
            // and error callbacks.
            val popMessageListObservable = fetchPopMessageList(params, bizId, uid, courseId, __sessionId, userKey, sceneName, page, pageSize)
            popMessageListObservable.subscribeNextOnly(
                compositeSubscription,
                mvpView,
                { res ->
                    if (res.isSuccessful) {
                        val messageResult = AssistantEntranceResult(courseId, params, res.data)
                        mvpView.onEntranceLoaded(__sessionId, courseId, messageResult)
                    } else mvpView.onEntranceError(__sessionId, courseId, res.hqException)
                },
                { t -> mvpView.onEntranceError(__sessionId, courseId, t) }
            )
        }
    }

    /**
     * The assistant id is taken from params, and the session id is already known to be non-null
     * here.
     */
    private fun fetchMessageList(params: AssistantParams, bizId: String?, uid: Long, courseId: Long, sessionId: String, userKey: String?): Observable<MessageContentListRes> {
        return mApi.getMessageList(bizId, uid, courseId, params.assistantId, sessionId, userKey)
    }

    /**
     * page and pageSize are passed through unchanged, so nulls reach getPopMessageList as they
     * are.
     */
    private fun fetchPopMessageList(params: AssistantParams, bizId: String?, uid: Long, courseId: Long, sessionId: String, userKey: String?, sceneName: String,
                                    page: Int?,
                                    pageSize: Int?): Observable<MessageContentListRes> {
        return mApi.getPopMessageList(bizId, uid, courseId,  params.assistantId, sessionId, userKey, sceneName, page, pageSize)
    }

    /**
     * The uid, courseId, userKey and sessionId are read once up front, so the callbacks below use
     * these snapshots rather than re-reading params.
     */
    override fun loadEntrance(
        bizId: String?,
        params: AssistantParams,
        sceneName: String,
        page: Int?,
        pageSize: Int?
    ) {
        val uid = params.uid
        val courseId = params.courseId
        val userKey = params.userKey
        val sessionId = params.sessionId

        // TextUtils.isEmpty treats both null and an empty string as having no session.
        if (TextUtils.isEmpty(sessionId)) {
            // The conversation request combines the assistant params with the current user info
            // from UserSession.
            val transformedParams = params.toRequestParams(UserSession.getInstance().getUserInfo())
            val sessionObservable = mApi.generateConversation(bizId, uid, courseId, transformedParams)
            sessionObservable.subscribeNextOnly(
                compositeSubscription,
                mvpView,
                { result: ConversationRes ->
                    onSceneConversationResult(
                        params,
                        this@AssistantPresenter2,
                        bizId,
                        uid,
                        courseId,
                        userKey,
                        sceneName,
                        page,
                        pageSize,
                        result
                    )
                },
                { t -> mvpView.onEntranceError(null, courseId, t) }
            )
        }  else {
            // needToGetMessage is left at its default of false, so an existing session reloads
            // only the pop message list.
            loadConversationMessages(params, bizId, uid, courseId, sessionId, userKey,sceneName, page, pageSize)
        }
    }

    /**
     * Unlike loadEntrance, this path never fetches pop messages; it ends with the regular message
     * list only.
     */
    override fun enterAssistant(bizId: String?, params: AssistantParams) {
        val uid = params.uid
        val courseId = params.courseId
        val userKey = params.userKey
        val sessionId = params.sessionId

        if (TextUtils.isEmpty(sessionId)) {
            val transformedParams = params.toRequestParams(UserSession.getInstance().getUserInfo())
            val sessionObservable = mApi.generateConversation(bizId, uid, courseId, transformedParams)
            sessionObservable.subscribeNextOnly(
                compositeSubscription,
                mvpView,
                { result: ConversationRes ->
                    onConversationResult(
                        params,
                        this@AssistantPresenter2, bizId,
                        uid,
                        courseId,
                        userKey,
                        result
                    )
                },
                { t -> mvpView.onEntranceError(null, courseId, t) }
            )
        } else {
            // An existing session skips generation and loads the regular message list directly.
            loadMessageList(params, bizId, uid, courseId, sessionId, userKey)
        }
    }
}
