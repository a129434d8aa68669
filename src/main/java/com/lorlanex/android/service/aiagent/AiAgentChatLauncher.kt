package com.lorlanex.android.service.aiagent

import android.app.Activity
import com.didi.drouter.api.DRouter

/** Opens an AI agent's chat by its route. */
object AiAgentChatLauncher {

    @JvmStatic
    fun open(activity: Activity, params: AiAgentChatPageParams) {
        val request = DRouter.build("/aiAgentChat")
        request.extra.putSerializable("params", params)
        request.start(activity)
    }
}
