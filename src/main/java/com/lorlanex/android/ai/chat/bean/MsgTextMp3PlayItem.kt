package com.lorlanex.android.ai.chat.bean

import com.lorlanex.android.playercontroller.mp3.SimpleMp3PlayItem

/** An answer to read aloud from its text, as no recording of it is kept. */
class MsgTextMp3PlayItem(val msgId: String?, val text: String?) : SimpleMp3PlayItem(null)
