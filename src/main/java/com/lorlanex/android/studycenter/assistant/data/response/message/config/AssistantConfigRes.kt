package com.lorlanex.android.studycenter.assistant.data.response.message.config

import com.lorlanex.android.platform.server.BaseRes

class AssistantConfigRes : BaseRes()
