package com.lorlanex.android.studycenter.assistant.data.response.message.probe

import com.lorlanex.android.platform.server.BaseRes

/** The assistant's follow-up ("probe") questions for a message. */
class ProbeQuestionRes : BaseRes() {
    var data: List<ProbeQuestion>? = null

    class ProbeQuestion {
        var id: Long = 0
        var probeQuestion: String? = null
        var businessSceneName: String? = null
    }
}
