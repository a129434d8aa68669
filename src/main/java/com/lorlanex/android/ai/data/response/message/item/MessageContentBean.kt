package com.lorlanex.android.ai.data.response.message.item

/** One piece of an answer as the server streams or keeps it: its kind, its message and its text. */
open class MessageContentBean(var type: String? = null, var msgId: String? = null, var data: String? = null)
