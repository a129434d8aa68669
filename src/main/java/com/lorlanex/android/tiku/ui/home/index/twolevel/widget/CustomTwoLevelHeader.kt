/*
 * Exposes the two-level header's protected mEnableTwoLevel flag, so outside code can check whether
 * the second floor is enabled.
 */
package com.lorlanex.android.tiku.ui.home.index.twolevel.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.header.TwoLevelHeader

class CustomTwoLevelHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TwoLevelHeader(context, attrs) {
    fun isTwoLevelEnabled() = this.mEnableTwoLevel
}
