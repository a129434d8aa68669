/*
 * Slides an item view up from one of its own measured heights below its place to translationY 0
 * over 300 ms.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View

// 上滑动画效果
class SlideUpAnimation : AnimationEffect {
    override fun animate(itemView: View) {
        ObjectAnimator.ofFloat(itemView, "translationY", itemView.measuredHeight.toFloat(), 0f)
            .apply {
                duration = 300
                start()
            }
    }
}
