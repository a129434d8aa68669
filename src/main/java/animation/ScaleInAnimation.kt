/*
 * Grows an item view on both axes from a starting scale to its full size in one 300 ms animation.
 */
package animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import kotlin.jvm.JvmOverloads

// 缩放动画效果
class ScaleInAnimation @JvmOverloads constructor(
    private val startScale: Float = DEFAULT_SCALE
) : AnimationEffect {
    companion object {
        private const val DEFAULT_SCALE = 0.5f
    }

    override fun animate(itemView: View) {
        val scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", startScale, 1f)
        val scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", startScale, 1f)
        AnimatorSet().apply {
            // The duration set on the AnimatorSet applies to both children, so X and Y go from 0.5
            // to 1 in step by default.
            playTogether(scaleX, scaleY)
            duration = 300
            start()
        }
    }
}
