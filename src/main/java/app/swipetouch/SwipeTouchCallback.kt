/*
 * Turns ItemTouchHelper swipes on SwipeableItem rows into horizontal scrolling of the itemView,
 * revealing up to maxScrollX instead of dismissing the row. While the finger is down, onChildDraw
 * scrolls the row by the drag offset. After release it either pins the row open or shrinks scrollX
 * in proportion as dX animates back. clearView then clamps the final offset and tells
 * ItemTouchStatus. The swipe threshold and escape velocity are set to Int.MAX_VALUE, so onSwiped
 * is not expected to fire, and starting a swipe on another row resets the row recorded as open.
 */
package app.swipetouch

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.yy.android.educommon.log.Logger

class SwipeTouchCallback(
    private val recyclerView: RecyclerView,
    private val itemTouchStatus: ItemTouchStatus
) : ItemTouchHelper.Callback() {
    /**
     * Set when a gesture starts (dX == 0) and cleared on the first inactive frame, so the release
     * snapshot below is taken once per gesture.
     */
    private var swiping = false
    /**
     * The scrollX at gesture start; the drag offset is added to it, so a row that is already open
     * continues from its current offset.
     */
    private var initialScrollX = 0
    private var scrollXWhenInactive = 0
    private var inactiveDx = 0f
    /**
     * Adapter position of the row last dragged left while active; null when no row is recorded as
     * open.
     */
    private var openedPosition: Int? = null

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // 拖动方向为上下，滑动方向为左右
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        // Accepts every drag target without reordering any data.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        Logger.debug(this, "keepon clearView position:${viewHolder.adapterPosition}")
        val maxScrollX = if (viewHolder is SwipeableItem) {
            viewHolder.maxScrollX()
        } else return
        // Clamps overshoot: with maxScrollX 200 and scrollX 230 the row goes to 200. A negative
        // scrollX (dragged right) resets the row instead.
        if (viewHolder.itemView.scrollX > maxScrollX) {
            viewHolder.itemView.scrollTo(maxScrollX, 0)
        } else if (viewHolder.itemView.scrollX < 0) {
            viewHolder.reset()
        }
        itemTouchStatus.clearStatus(viewHolder)
    }

    // 禁用默认滑动逻辑
    // 重写任何会触发 onSwiped 的设置
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = Int.MAX_VALUE.toFloat()

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = Int.MAX_VALUE.toFloat()

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val position = viewHolder.adapterPosition
            // When a swipe begins on a different row, the previously opened row is closed first.
            openedPosition?.let {
                if (it != position) {
                    closeOpenedItem()
                }
            }
            if (dX < 0) {
                if (isCurrentlyActive) {
                    openedPosition = position
                }
            }
        }

        // Holders that are not SwipeableItem return here, so no scrolling is applied to them.
        val maxScrollX = if (viewHolder is SwipeableItem) {
            viewHolder.maxScrollX()
        } else return

        if (dX == 0f) {
            initialScrollX = viewHolder.itemView.scrollX
            swiping = true
        }

        if (isCurrentlyActive) {//如果是被用户拖动开启逻辑
            // A left drag gives a negative dX, so negating it adds leftward scroll: initialScrollX
            // 0 and dX -150 give scrollX 150.
            viewHolder.itemView.scrollTo(initialScrollX + -dX.toInt(), 0)
            Logger.debug(this, "keepon onChildDraw 1 ")

        } else {//不被拖动情况下的逻辑（自动滑动的开启/关闭）
            if (swiping) {
                swiping = false
                scrollXWhenInactive = viewHolder.itemView.scrollX
                inactiveDx = dX
            }
            if (viewHolder.itemView.scrollX >= maxScrollX) {// 展开时逻辑
                // A row at or past maxScrollX stays at least maxScrollX while dX animates back
                // toward 0, so it remains open.
                val finalScrollX = Math.max(initialScrollX + -dX.toInt(), maxScrollX)
                viewHolder.itemView.scrollTo(finalScrollX, 0)
                Logger.debug(
                    this,
                    "keepon onChildDraw 2 maxScrollX:$maxScrollX finalScroll:$finalScrollX dX=:$dX"
                )
            } else {// 滚动中逻辑
                // Scales the release offset linearly to dX: with scrollXWhenInactive 120 and
                // inactiveDx -120, dX -60 gives 60, and dX 0 gives 0.
                val targetScrollX = (scrollXWhenInactive * dX / inactiveDx).toInt()
                viewHolder.itemView.scrollTo(targetScrollX, 0)
                Logger.info(this, "keepon onChildDraw 3 mCurrentScrollXWhenInactive:$scrollXWhenInactive dX=:$dX")
            }
        }
    }

    private fun closeOpenedItem() {
        openedPosition?.let {
            (recyclerView.findViewHolderForAdapterPosition(it) as? SwipeableItem)?.reset()
                ?: return
            Logger.debug(this, "keepon closeOpenedItem currentOpenedPosition=$openedPosition")
            openedPosition = null
        }
    }
}
