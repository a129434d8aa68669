/*
 * Asks the assistant repository for a user's assistant configuration, the user's rights and a
 * config save, and reports each result to the attached view. Each of the three methods builds one
 * request observable and hands it to a subscribe helper, together with the presenter's
 * compositeSubscription and mvpView. A response counts as success only when isSuccessful holds,
 * and for the two reads only when data is also non-null. Otherwise its hqException, or the thrown
 * error, goes to an error callback.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi

/**
 * 助手配置
 */
class AssistantConfigPresenter<V : AssistantConfigContract.View2>(private val assistantRepo: AssistantApi) : BasePresenter<V>(), AssistantConfigContract.Presenter<V> {

    override fun checkRight(token: String?) {
        subscribeNextOnly(assistantRepo.getUserAssistantConfig(token), compositeSubscription, mvpView, {
            if (it.isSuccessful && it.data != null) {
                mvpView.onConfigSaved(it.data!!)
            } else {
                mvpView.onSaveError(it.hqException)
            }
        }, {
            mvpView.onSaveError(it)
        })
    }

    override fun loadConfig(token: String?, userId: Long, classId: Long, reWork: Boolean) {
        // reWork true sends 1 as the rework number, while false sends null rather than 0.
        val reWorkNumber: Int? = if (reWork) 1 else null
        subscribeNextOnly(assistantRepo.getUserRight(token, userId, classId, reWorkNumber), compositeSubscription, mvpView, {
            if (it.isSuccessful && it.data != null) {
                mvpView.onUserRightLoaded(it.data!!)
            } else {
                mvpView.onLoadError(it.hqException)
            }
        }, {
            mvpView.onLoadError(it)
        })
    }

    override fun saveConfig(token: String?, config: AssistantConfigRes.AssistantConfig) {
        // On success the view gets back the same config object that was submitted, not data read
        // from the response.
        assistantRepo.setUserAssistantConfig(
            token,
            config.uid.toString(),
            config.assistantFigureId,
            config.firstConfig
        ).subscribeWithProgress(
            compositeSubscription,
            mvpView,
            {
                if (it.isSuccessful) {
                    mvpView.onConfigLoaded(config)
                } else {
                    mvpView.onRequestError(it.hqException)
                }
            },
            {
                mvpView.onRequestError(it)
            }
        )
    }
}
