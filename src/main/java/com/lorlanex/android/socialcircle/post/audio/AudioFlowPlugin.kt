package com.lorlanex.android.socialcircle.post.audio

import com.lorlanex.android.base.module.ModuleAudioFlowPlugin

/** The social circle's floating audio player; nothing plays without a post's audio. */
class AudioFlowPlugin : ModuleAudioFlowPlugin
