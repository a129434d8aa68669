package com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport

import com.lorlanex.android.studycenter.assistant.data.response.message.MessageStudyReportContent

/** A study report card in the chat. */
object StudyReportViewHolder {
    interface StudyReportItemListener {
        fun onStudyReportClick(messageContent: MessageStudyReportContent)
    }
}
