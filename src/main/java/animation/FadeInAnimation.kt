/*
 * Fades an item view from a configurable starting alpha up to fully opaque over 300 ms.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View
import kotlin.jvm.JvmOverloads

// 淡入动画效果
class FadeInAnimation @JvmOverloads constructor(
    private val startAlpha: Float = DEFAULT_ALPHA
) : AnimationEffect {
    companion object {
        /**
         * Default start of fully transparent, used when the class is constructed without
         * arguments.
         */
        private const val DEFAULT_ALPHA = 0.0f
    }

    override fun animate(itemView: View) {
        ObjectAnimator.ofFloat(itemView, "alpha", startAlpha, 1f).apply {
            duration = 300
            start()
        }
    }
}
