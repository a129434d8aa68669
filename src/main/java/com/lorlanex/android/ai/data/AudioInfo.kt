package com.lorlanex.android.ai.data

/** A message's voice clip: its tag on the server and its file on the device. */
class AudioInfo(var audioTag: String? = null, var audioFileLocalPath: String? = null)
