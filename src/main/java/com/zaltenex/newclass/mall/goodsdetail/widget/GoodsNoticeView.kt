package com.zaltenex.newclass.mall.goodsdetail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The goods detail page's one-line scrolling notice; release stops the scrolling when the page closes. */
class GoodsNoticeView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    fun release() {
        isSelected = false
    }
}
