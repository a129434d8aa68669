package com.lorlanex.android.platform.utils.permission.inteceptor

import com.hjq.permissions.IPermissionInterceptor

/** The interceptor that a microphone permission request goes through. */
class RecordAudioInterceptor : IPermissionInterceptor
