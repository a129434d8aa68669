package com.lorlanex.android.service.aiagent

import java.io.Serializable

/** Which AI agent's chat to open (by source and agent id), and whether its input takes the focus. */
class AiAgentChatPageParams(val source: Int, val agentId: Long) : Serializable {
    var autoFocus: Boolean = false
}
