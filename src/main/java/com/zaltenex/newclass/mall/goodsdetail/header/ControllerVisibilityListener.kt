/*
 * Keeps the page index label and the video controller's bottom bar from showing together: the
 * label hides when the bar shows and returns when it hides.
 */
package com.zaltenex.newclass.mall.goodsdetail.header

import android.content.res.Configuration
import android.view.View
import com.lorlanex.android.playercontroller.CourseDetailMediaController

class ControllerVisibilityListener(private val layout: GoodsDetailHeaderLayout) :
    CourseDetailMediaController.BottomVisibilityListener {
    override fun onHide() {
        // Restored only in portrait with more than one item, the same rule onOrientationChanged
        // uses.
        if (layout.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && layout.datas.size > 1) {
            layout.binding.indexText.visibility = View.VISIBLE
        }
    }

    override fun onShow() {
        layout.binding.indexText.visibility = View.GONE
    }
}
