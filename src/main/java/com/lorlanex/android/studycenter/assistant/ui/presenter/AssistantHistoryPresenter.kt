/*
 * Fetches one conversation's messages a page at a time (PAGE_SIZE per request) and flattens each
 * record into question and answer contents for the view. Every load gets a new number from
 * requestId. That number is passed with the loaded list, the title and any error, so the view can
 * match each reply to its request.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import android.content.Context
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.assistant.data.response.HistoryMessageListRes
import com.lorlanex.android.studycenter.assistant.repo.HistoryApi
import com.lorlanex.android.tiku.utils.UserHelper

/**
 * Loads the messages of one earlier conversation (/al/assistant/context-log/history/list). Each
 * record gives its question, as one TYPE_QUESTION content when it is text, then its answer's
 * contents; the title the load was asked with comes after.
 */
class AssistantHistoryPresenter<V : AssistantHistoryContract.View2>(
    private val context: Context,
    private val api: HistoryApi
) : BasePresenter<V>(), AssistantHistoryContract.Presenter<V> {

    private var requestId = 0L

    override fun loadHistory(sessionId: String?, classId: Long, resourceId: Long, title: String?) {
        // No msgId and no entryName are sent for this load.
        load(sessionId, classId, resourceId, null, null, title)
    }

    /** The page before the message of id position. */
    override fun loadHistoryPage(sessionId: String?, classId: Long, resourceId: Long, position: Long, text: String?, title: String?) {
        // Arguments are passed on by position: classId and resourceId go in as goodsId and
        // productId, position as the msgId text, and text as entryName.
        load(sessionId, classId, resourceId, position.toString(), text, title)
    }

    private fun load(sessionId: String?, goodsId: Long, productId: Long, msgId: String?, entryName: String?, title: String?) {
        // Incremented before use, so the first request is numbered 1.
        val id = ++requestId
        subscribeNextOnly(
            api.getHistoryMessageList(UserHelper.getUserPassport(context), goodsId, productId, entryName, sessionId, msgId, PAGE_SIZE, null),
            compositeSubscription,
            mvpView,
            { res: HistoryMessageListRes ->
                if (res.isSuccessful) {
                    mvpView.onHistoryLoaded(id, messages(res))
                    // Sent only after the list, with the title this load was asked with.
                    mvpView.onHistoryUpdated(id, title)
                } else {
                    mvpView.onHistoryError(id, res.hqException)
                }
            },
            { mvpView.onHistoryError(id, it) })
    }

    private fun messages(res: HistoryMessageListRes): List<MessageContentBean> {
        val messages = mutableListOf<MessageContentBean>()
        for (record in res.data.orEmpty()) {
            val question = record.finalQuestionContentList?.firstOrNull()
            // Only the first question content is looked at, and only a text one becomes a row; the
            // record's answers are added either way.
            if (question != null && question.type == "text") {
                messages.add(MessageContentBean(TYPE_QUESTION, record.msgId, question.data))
            }
            record.finalAnswerContentList?.forEach { messages.add(MessageContentBean(it.type, record.msgId, it.data)) }
        }
        return messages
    }

    companion object {
        /** The kind of the content that holds the user's question. */
        const val TYPE_QUESTION = "question"
        const val PAGE_SIZE = 20
    }
}
