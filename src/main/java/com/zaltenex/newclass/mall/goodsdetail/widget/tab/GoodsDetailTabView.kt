/*
 * Declares an empty ConstraintLayout subclass whose JvmOverloads constructor supplies the usual
 * view constructors for code and XML inflation.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget.tab

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

class GoodsDetailTabView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr)
