// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served), whose entry the app names
// floatwindow.FloatWindow: a float built from a layout is laid over the activity's window (gravity,
// offsets, width or height matching the screen) and kept under its tag until dismissed; its callbacks
// hear that it was created, shown and dismissed. No system overlay, dragging or animation.
package floatwindow

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import floatpattern.ShowPattern
import floatpattern.SidePattern

class FloatWindow private constructor(private val activity: Activity) {

    private var layoutId = 0
    private var invokeView: ((View) -> Unit)? = null
    private var tag: String? = null
    private var gravity = 0
    private var offsetX = 0
    private var offsetY = 0
    private var widthMatch = false
    private var heightMatch = false
    private val callbacks = OnFloatCallbacks.Builder()

    fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply {
        this.layoutId = layoutId
        this.invokeView = invokeView
    }

    fun setShowPattern(showPattern: ShowPattern) = this

    fun setSidePattern(sidePattern: SidePattern) = this

    fun setTag(tag: String?) = apply { this.tag = tag }

    fun setDragEnable(dragEnable: Boolean) = this

    /**
     * Ignored: EasyFloat uses this so an EditText in the float can get focus and the keyboard;
     * here the float sits in the activity's own window.
     */
    fun hasEditText(hasEditText: Boolean) = this

    /**
     * The offsets become left and top margins, which FrameLayout ignores under right, end or
     * bottom gravity, where EasyFloat still shifts the float.
     */
    fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
        this.gravity = gravity
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    fun setBorder(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) = this

    fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply {
        this.widthMatch = widthMatch
        this.heightMatch = heightMatch
    }

    fun setAnimator(animator: DefaultAnimator?) = this

    fun registerCallback(builder: OnFloatCallbacks.Builder.() -> Unit) = apply { callbacks.builder() }

    fun show() {
        val key = tag ?: activity.javaClass.name
        dismiss(key)
        val root = activity.window.decorView as ViewGroup
        val view = LayoutInflater.from(activity).inflate(layoutId, root, false)
        val params = FrameLayout.LayoutParams(
            if (widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (heightMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity
        )
        params.leftMargin = offsetX
        params.topMargin = offsetY
        root.addView(view, params)
        SHOWN[key] = Shown(view, callbacks)
        invokeView?.invoke(view)
        callbacks.createResult?.invoke(true, null, view)
        callbacks.show?.invoke(view)
    }

    private class Shown(val view: View, val callbacks: OnFloatCallbacks.Builder)

    companion object {
        private val SHOWN = HashMap<String, Shown>()

        @JvmStatic
        fun with(activity: Activity) = FloatWindow(activity)

        @JvmStatic
        fun dismiss(tag: String?) {
            val shown = SHOWN.remove(tag) ?: return
            (shown.view.parent as? ViewGroup)?.removeView(shown.view)
            shown.callbacks.dismiss?.invoke()
        }
    }
}
