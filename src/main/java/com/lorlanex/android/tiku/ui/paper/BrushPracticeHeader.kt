/*
 * Practice header variant that keeps the PracticesHeader layout but hides the setting and share
 * icons and shows the right-hand text view.
 */
package com.lorlanex.android.tiku.ui.paper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lorlanex.android.tiku.common.ui.PracticesHeader

class BrushPracticeHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PracticesHeader(context, attrs, defStyleAttr) {

    override fun inflaterView(context: Context?) {
        // The superclass runs first, so the visibility changes below override whatever it set.
        super.inflaterView(context)
        mIvSetting.visibility = View.GONE
        mIvShare.visibility = View.GONE
        mTvRight.visibility = View.VISIBLE
    }
}
