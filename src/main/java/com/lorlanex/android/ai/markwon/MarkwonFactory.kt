package com.lorlanex.android.ai.markwon

import android.content.Context
import io.noties.markwon.Markwon

/** The markdown renderer of the assistant's answers. */
object MarkwonFactory {
    @JvmStatic
    fun create(context: Context): Markwon = Markwon.create(context)
}
