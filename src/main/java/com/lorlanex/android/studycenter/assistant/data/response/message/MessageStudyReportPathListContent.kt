package com.lorlanex.android.studycenter.assistant.data.response.message

import com.lorlanex.android.ai.data.response.message.item.MessageContentBean

/** The study paths of a study report card. */
class MessageStudyReportPathListContent : MessageContentBean() {
    var list: List<MessageStudyReportPathItem>? = null

    class MessageStudyReportPathItem {
        var pathId: Long = 0
    }
}
