package com.lorlanex.android.studycenter.assistant.ui.utils

import android.content.Context

/** Which one-time guides the user has seen. */
object GuidePrefs {
    @JvmStatic
    fun hasShown(context: Context, key: String): Boolean =
        context.getSharedPreferences("assistant_guide", Context.MODE_PRIVATE).getBoolean(key, false)
}
