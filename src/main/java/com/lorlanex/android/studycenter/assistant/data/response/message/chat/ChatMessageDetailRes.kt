package com.lorlanex.android.studycenter.assistant.data.response.message.chat

import com.lorlanex.android.platform.server.BaseRes

class ChatMessageDetailRes : BaseRes()
