/*
 * Binds the print filter's tree rows at three depths; each binder names its own layout, and all
 * three share PrintNodeViewHolder's binding. A row shows either the uncategorised-questions count
 * or what WrongChapterViewHolder.bind draws, plus a checkbox that mirrors node.isSelected.
 * Checking it writes the flag down the whole subtree, so the selection lives on the TreeNode
 * objects, not on the views.
 */
package com.lorlanex.android.tiku.print.adapter.node

import android.view.View
import android.widget.CheckBox
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.ui.wrong.widget.WrongChapterViewHolder
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewBinder

/**
 * A row of the print filter's tree: the wrong-question tree's row (or the uncategorised questions)
 * with a box that selects the node and all below it.
 */
open class PrintNodeViewHolder(itemView: View) : WrongChapterViewHolder(itemView) {
    /**
     * All three layouts need a cb_select view: the lookup runs for every row type, and a null
     * result cannot be stored in this non-null property.
     */
    private val checkBox: CheckBox = itemView.findViewById(R.id.cb_select)

    fun bindNode(node: TreeNode<*>) {
        val bean = node.content
        if (bean is UnCategorizedQuestionIdsRes.DataBean) {
            titleView.text = "未分类错题"
            countView.text = bean.total.toString()
            iconView.visibility = View.GONE
        } else {
            bind(node)
        }
        // The listener is detached before the state is set, because on a recycled holder the old
        // listener would fire for the previous node and select or clear that node's subtree.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = node.isSelected
        checkBox.setOnCheckedChangeListener { _, checked -> select(node, checked) }
    }

    private fun select(node: TreeNode<*>, selected: Boolean) {
        node.isSelected = selected
        // The recursion reaches every depth, so unchecking a section also clears its chapters and
        // their knowledge points; the node's ancestors keep their own flags.
        node.childList.forEach { select(it, selected) }
    }
}

/** The tree's first level. */
class SectionNodeBinder : TreeViewBinder<SectionNodeBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : PrintNodeViewHolder(itemView)

    override fun getLayoutId() = R.layout.item_print_node_section
    override fun provideViewHolder(itemView: View) = ViewHolder(itemView)
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) = holder.bindNode(node)
}

/** The second level. */
class ChapterNodeBinder : TreeViewBinder<ChapterNodeBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : PrintNodeViewHolder(itemView)

    override fun getLayoutId() = R.layout.item_print_node_chapter
    override fun provideViewHolder(itemView: View) = ViewHolder(itemView)
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) = holder.bindNode(node)
}

/** The deeper nodes: sub-sections and knowledge points. */
class LeafNodeBinder : TreeViewBinder<LeafNodeBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : PrintNodeViewHolder(itemView)

    override fun getLayoutId() = R.layout.item_print_node_leaf
    override fun provideViewHolder(itemView: View) = ViewHolder(itemView)
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) = holder.bindNode(node)
}
