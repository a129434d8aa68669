package com.lorlanex.android.platform.widgets

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.adapter.ListItemViewHolder

/**
 * A list of models of which one at a time is chosen by a tap on the view getItemResId names (the
 * row where it has none); mRequestData holds the chosen items by position.
 */
abstract class AbstractSelectAdapter<M : AbstractSelectAdapter.SelectModel<I>, I : AbstractSelectAdapter.SelectItem>(
    protected val mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** An item that can be chosen. */
    interface SelectItem {
        var isChecked: Boolean
    }

    /** A row's model, holding its item. */
    open class SelectModel<I : SelectItem>(val model: I)

    private val data: MutableList<M> = ArrayList()
    protected val mRequestData: MutableMap<Int, I> = LinkedHashMap()
    private var onSelectionChanged: (() -> Unit)? = null

    abstract fun getItemResId(): Int

    fun setData(list: List<M>) {
        data.clear()
        data.addAll(list)
        mRequestData.clear()
        list.forEachIndexed { i, m -> if (m.model.isChecked) mRequestData[i] = m.model }
    }

    fun setOnSelectionChanged(callback: () -> Unit) {
        onSelectionChanged = callback
    }

    fun getSelectedList(): List<I> = ArrayList(mRequestData.values)

    override fun getItemCount(): Int = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = data[position]
        (holder as ListItemViewHolder<M>).onBindViewHolder(mContext, model, position)
        val target: View = holder.itemView.findViewById(getItemResId()) ?: holder.itemView
        target.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = data[pos].model
            val choose = !item.isChecked
            mRequestData.values.forEach { it.isChecked = false }
            mRequestData.clear()
            if (choose) {
                item.isChecked = true
                mRequestData[pos] = item
            }
            notifyDataSetChanged()
            onSelectionChanged?.invoke()
        }
    }
}
