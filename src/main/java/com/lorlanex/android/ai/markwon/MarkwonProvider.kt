package com.lorlanex.android.ai.markwon

import android.content.Context
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin

/** A markdown renderer that also parses tables, for markdown shown a block per row (FullMarkdownActivity). */
object MarkwonProvider {
    fun createMarkwon(context: Context): Markwon =
        Markwon.builder(context).usePlugin(TablePlugin.create(context)).build()
}
