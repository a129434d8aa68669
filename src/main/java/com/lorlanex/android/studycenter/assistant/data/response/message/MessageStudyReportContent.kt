package com.lorlanex.android.studycenter.assistant.data.response.message

import com.lorlanex.android.ai.data.response.message.item.MessageContentBean

/** A study report card in an answer. */
class MessageStudyReportContent : MessageContentBean()
