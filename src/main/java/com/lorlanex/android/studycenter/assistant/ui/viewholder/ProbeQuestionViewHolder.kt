package com.lorlanex.android.studycenter.assistant.ui.viewholder

import com.lorlanex.android.studycenter.assistant.data.response.message.probe.ProbeQuestionRes

/** The assistant's follow-up questions under an answer. */
object ProbeQuestionViewHolder {
    interface OnProbeQuestionClickListener {
        fun onProbeQuestionClick(item: ProbeQuestionRes.ProbeQuestion)
    }
}
