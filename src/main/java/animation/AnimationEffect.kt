/*
 * Contract for effects that animate a single list item view.
 */
package animation

import android.view.View

// 动画效果接口
interface AnimationEffect {
    fun animate(itemView: View)
}
