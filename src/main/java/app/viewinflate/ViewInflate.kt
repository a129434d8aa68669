/*
 * Inflates a layout with this ViewGroup supplying layout params but without attaching it, as
 * RecyclerView items need.
 */
package app.viewinflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflateItemView(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(this.context).inflate(
        layoutResId, this, false
    )
}
