/*
 * Slides an item view in from the right: with a 1080 px wide root view, translationX runs from
 * 1080 to 0 over 300 ms.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View

// 右侧滑入动画效果
class SlideFromRightAnimation : AnimationEffect {
    override fun animate(itemView: View) {
        ObjectAnimator.ofFloat(itemView, "translationX", itemView.rootView.width.toFloat(), 0f).apply {
            duration = 300
            start()
        }
    }
}
