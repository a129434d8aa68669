package com.lorlanex.android.tiku.print.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows are chosen by tapping: mode 1 keeps one chosen row, mode 2 several, up to the
 * maximum (the listener hears when a choice goes past it).
 */
abstract class BaseSelectAdapter<T>(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSelectListener<T> {
        fun onSelectLimitReached()
        fun onItemSelect(item: T)
    }

    var datas: List<T> = emptyList()
        private set
    private val selected = HashSet<T>()
    private var mode = 1
    private var maxSelectedCount = Int.MAX_VALUE
    private var listener: OnSelectListener<T>? = null

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setMaxSelectedCount(count: Int) {
        maxSelectedCount = count
    }

    fun getMaxSelectedCount() = maxSelectedCount

    fun setOnSelectListener(listener: OnSelectListener<T>) {
        this.listener = listener
    }

    fun setData(items: List<T>) {
        datas = items
    }

    fun isSelected(item: T) = selected.contains(item)

    /** The chosen rows in list order. */
    fun getSelectedItems(): List<T> = datas.filter { selected.contains(it) }

    fun selectItem(item: T) {
        if (mode == 1) {
            selected.clear()
        } else if (selected.size >= maxSelectedCount) {
            listener?.onSelectLimitReached()
            return
        }
        selected.add(item)
        listener?.onItemSelect(item)
        notifyDataSetChanged()
    }

    fun toggle(item: T) {
        if (selected.remove(item)) notifyDataSetChanged() else selectItem(item)
    }

    fun clearSelected() {
        selected.clear()
    }

    fun resetState() {
        selected.clear()
    }

    override fun getItemCount() = datas.size
}
