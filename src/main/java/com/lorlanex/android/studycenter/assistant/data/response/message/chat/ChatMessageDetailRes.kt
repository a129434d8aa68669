package com.lorlanex.android.studycenter.assistant.data.response.message.chat

import com.lorlanex.android.platform.server.BaseRes

class ChatMessageDetailRes : BaseRes() {
    var data: ChatMessageDetail? = null

    /** One message of a conversation: the question and its answer. */
    class ChatMessageDetail {
        var msgId: String? = null
        var sessionId: String? = null
        var question: String? = null
        var answer: String? = null
    }
}
