/*
 * Second-floor container holding a placeholder and a content view; showContent hides the
 * placeholder and shows the content. SecondFloorListener is how the content turns the two-level
 * pull on or off and reports a close click.
 */
package com.lorlanex.android.tiku.ui.home.index.twolevel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SecondFloorBinding

class SecondFloorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    interface SecondFloorListener {
        fun setEnableTwoLevel(enable: Boolean = true)
        fun onCloseClick()
    }

    private val binding: SecondFloorBinding

    init {
        binding = SecondFloorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showContent() {
        binding.placeholderView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
    }
}
