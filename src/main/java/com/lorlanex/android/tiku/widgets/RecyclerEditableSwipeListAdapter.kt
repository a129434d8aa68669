package com.lorlanex.android.tiku.widgets

import android.util.SparseIntArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows can be chosen in edit mode (the chosen positions, published through
 * [liveData]) and swiped open to show a row menu.
 */
abstract class RecyclerEditableSwipeListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** Chosen positions (key and value alike). */
    protected val mSelectArray = SparseIntArray()
    protected val mLiveData = MutableLiveData<SparseIntArray>()
    protected var mEditMode = false
    protected val mItemManger = ItemManager()

    val liveData: LiveData<SparseIntArray> get() = mLiveData

    var isEditMode: Boolean
        get() = mEditMode
        set(value) {
            mEditMode = value
        }

    /** The id of the row's SwipeLayout. */
    abstract fun getSwipeLayoutId(position: Int): Int

    /** How many rows can be chosen. */
    abstract fun getEditCount(): Int

    open fun selectAll() {
        for (i in 0 until getEditCount()) {
            mSelectArray.put(i, i)
        }
        mLiveData.value = mSelectArray
    }

    fun unSelectAll() {
        mSelectArray.clear()
        mLiveData.value = mSelectArray
    }

    fun toggleSelectAll() {
        if (mSelectArray.size() == getEditCount()) unSelectAll() else selectAll()
    }

    fun isSelected(position: Int): Boolean = mSelectArray.indexOfKey(position) >= 0

    override fun onViewAttachedToWindow(holder: VH) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            holder.itemView.findViewById<SwipeLayout>(getSwipeLayoutId(position))?.let { mItemManger.shown.add(it) }
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        val position = holder.bindingAdapterPosition.coerceAtLeast(0)
        holder.itemView.findViewById<SwipeLayout>(getSwipeLayoutId(position))?.let { mItemManger.shown.remove(it) }
    }

    /** The swipe rows on screen. */
    class ItemManager {
        internal val shown = LinkedHashSet<SwipeLayout>()

        fun removeShownLayouts(layout: SwipeLayout) {
            shown.remove(layout)
        }

        fun closeAllItems() {
            shown.forEach { it.close() }
        }
    }
}
