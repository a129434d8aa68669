package com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport

import com.lorlanex.android.studycenter.assistant.data.response.message.MessageStudyReportPathListContent

/** The study paths of a report card in the chat. */
object StudyReportPathViewHolder {
    interface StudyReportActionListener {
        fun onPathItemClick(item: MessageStudyReportPathListContent.MessageStudyReportPathItem)
    }
}
