package com.lorlanex.android.base.module

/** The audio player that floats over a screen while audio plays. */
interface ModuleAudioFlowPlugin
