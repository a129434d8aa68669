/*
 * Router interceptor that makes sure the assistant parameters in a request carry a session id
 * before routing goes on. It reads AssistantParams from the request extras. When the session id is
 * empty, it asks the conversation API for one on the IO scheduler, handles the reply on the main
 * thread, writes the returned id back into the extras and continues. A session id that is already
 * present continues at once. Missing extras, an unsuccessful reply or a stream error end in a
 * toast and an interrupt.
 */
package com.lorlanex.android.studycenter.assistant.ui

import android.text.TextUtils
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.ConversationRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.yy.android.educommon.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import router.RouterAnnotation
import session.UserSession

/**
 * 用于开启新的 session
 */
@RouterAnnotation(name = "GetSessionInterceptor", priority = 100)
class GetSessionInterceptor : IRouterInterceptor {

    override fun handle(request: Request) {
        val bundle = request.extra
        val assistantParams = (bundle?.getParcelable<AssistantParams>(
            "extra_assistant_params"
        ) as? AssistantParams)
        // A missing extras bundle also leaves assistantParams null, so both cases end here before
        // any field is read.
        if (bundle == null || assistantParams == null) {
            handleError(request)
            return
        }
        val type = assistantParams.type
        val courseId = assistantParams.courseId
        val sessionId = assistantParams.sessionId
        Logger.log(this, "keepon intercept 拦截 sessionId=$sessionId")

        // Routing waits until the asynchronous callback below calls onContinue or onInterrupt.
        if (TextUtils.isEmpty(sessionId)) {
            // 需要开始新的 session
            RepositoryHolder.getRepositoryConfig().getConversationApi()
                .getConversation(
                    UserSession.get().getUserId(),
                    type,
                    courseId,
                    assistantParams.buildRequestParam(UserSession.get().tenantCode)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<ConversationRes>() {
                    override fun onNext(res: ConversationRes) {
                        val id = res.data?.id
                        // 请求成功并且 session id 有效才是真正获取到 session id
                        if (res.isSuccessful() && !TextUtils.isEmpty(res.data?.id)) {
                            assistantParams.setSessionId(id)
                            // Stores the params back under the key they were read from, so later
                            // handlers of this request find the new session id there.
                            bundle.putParcelable(
                                "extra_assistant_params",
                                assistantParams
                            )
                            request.interceptor.onContinue()
                        } else {
                            handleError(request)
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        handleError(request)
                    }
                })
        } else {
            request.interceptor.onContinue()
        }
    }

    private fun handleError(request: Request) {
        Logger.log(this, "keepon handleError ")
        ToastUtils2.showToast(request.context, errorMessage())
        // Ends routing for this request with code 500.
        request.interceptor.onInterrupt(500)
    }

    private fun errorMessage(): String {
        return "开启会话失败"
    }
}
