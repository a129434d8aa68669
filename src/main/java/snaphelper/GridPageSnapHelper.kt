package snaphelper

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a horizontal grid of features to whole columns after a fling. */
class GridPageSnapHelper : PagerSnapHelper() {
    fun attach(recyclerView: RecyclerView) {
        attachToRecyclerView(recyclerView)
    }
}
