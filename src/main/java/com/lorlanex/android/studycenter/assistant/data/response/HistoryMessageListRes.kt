package com.lorlanex.android.studycenter.assistant.data.response

import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.platform.server.BaseRes

/** The user's earlier questions to the assistant with their answers, oldest first. */
class HistoryMessageListRes : BaseRes() {
    var data: List<HistoryMessage>? = null

    /** One question of a conversation and the answer it got. */
    class HistoryMessage {
        var msgId: String? = null
        var sessionId: String? = null
        var finalQuestionContentList: List<MessageContentBean>? = null
        var finalAnswerContentList: List<MessageContentBean>? = null
    }
}
