package com.lorlanex.android.studycenter.assistant.data.response

import com.lorlanex.android.platform.server.BaseRes

/** A new assistant conversation; its id is the session id the chat sends. */
class ConversationRes : BaseRes() {
    var data: Conversation? = null

    class Conversation {
        var id: String? = null
    }
}
