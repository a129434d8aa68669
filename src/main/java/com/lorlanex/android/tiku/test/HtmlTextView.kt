package com.lorlanex.android.tiku.test

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The demo's HTML view: shows escaped markup as the page it stands for (unescaped, then rendered). */
class HtmlTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setHtml(html: String) {
        text = Html.fromHtml(Html.fromHtml(html).toString())
    }
}
