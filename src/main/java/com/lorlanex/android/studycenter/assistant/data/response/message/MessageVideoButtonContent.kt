package com.lorlanex.android.studycenter.assistant.data.response.message

import com.lorlanex.android.ai.data.response.message.item.MessageContentBean

/** A button in an answer that opens a video; data holds its "categoryId=..&pathId=..&productId=.." query. */
class MessageVideoButtonContent : MessageContentBean() {
    var title: String? = null
}
