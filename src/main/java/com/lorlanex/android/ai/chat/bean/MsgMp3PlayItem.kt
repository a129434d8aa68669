package com.lorlanex.android.ai.chat.bean

import com.lorlanex.android.playercontroller.mp3.SimpleMp3PlayItem

/** A message's voice clip to play, with the tag that marks its message in the list. */
class MsgMp3PlayItem(audioPath: String?, val audioTag: String?) : SimpleMp3PlayItem(audioPath)
