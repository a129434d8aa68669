/*
 * Abstract ConstraintLayout base implementing ArticleView; @JvmOverloads emits the one-, two- and
 * three-argument constructors used by inflation and code.
 */
package com.zaltenex.newclass.discover.favorite

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseArticleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ArticleView
