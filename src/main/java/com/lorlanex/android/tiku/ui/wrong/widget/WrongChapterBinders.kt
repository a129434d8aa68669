/*
 * Draws the rows of the wrong-question tree through three TreeViewBinder subclasses, one for
 * chapters, one for sections and one for deeper nodes. Each supplies its own layout, while all
 * three share WrongChapterViewHolder. That holder's bind fills in the title, the question count
 * and the arrow from the node's WrongChapterTreeNodeModel.
 */
package com.lorlanex.android.tiku.ui.wrong.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewBinder

/** A row of the wrong-question tree: the node's title, its count of questions and the open/closed arrow. */
open class WrongChapterViewHolder(itemView: View) : TreeViewBinder.ViewHolder(itemView) {
    /**
     * Each of the three layouts has to provide title_view, count_view and icon_view, since the
     * holder looks them up by these ids.
     */
    val titleView: TextView = itemView.findViewById(R.id.title_view)
    val countView: TextView = itemView.findViewById(R.id.count_view)
    val iconView: ImageView = itemView.findViewById(R.id.icon_view)

    fun bind(node: TreeNode<*>?) {
        // A null node, or content that is not a WrongChapterTreeNodeModel, returns early and
        // leaves the views as they were.
        val model = node?.content as? WrongChapterTreeNodeModel ?: return
        titleView.text = model.title
        countView.text = model.questionNum.toString()
        // INVISIBLE rather than GONE keeps the arrow's space, so a leaf's title sits where a
        // parent's does.
        iconView.visibility = if (node.isLeaf) View.INVISIBLE else View.VISIBLE
        // An open node turns its arrow to 270 degrees and a closed one to 180 degrees.
        iconView.rotation = if (node.isExpand) 270f else 180f
    }
}

/** The chapters, the tree's first level. */
class WrongChapterTreeBinder : TreeViewBinder<WrongChapterTreeBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : WrongChapterViewHolder(itemView)

    override fun getLayoutId() = R.layout.item_wrong_chapter_tree
    override fun provideViewHolder(itemView: View) = ViewHolder(itemView)
    override fun bindView(holder: ViewHolder?, position: Int, node: TreeNode<*>?) {
        // When the holder is null, nothing is bound.
        holder?.bind(node)
    }
}

/** The sections of a chapter, the second level. */
class WrongChapterSectionBinder : TreeViewBinder<WrongChapterSectionBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : WrongChapterViewHolder(itemView)

    override fun getLayoutId() = R.layout.item_wrong_chapter_section
    override fun provideViewHolder(itemView: View) = ViewHolder(itemView)
    override fun bindView(holder: ViewHolder?, position: Int, node: TreeNode<*>?) {
        holder?.bind(node)
    }
}

/** The deeper nodes: sub-sections and knowledge points. */
open class WrongChapterLeafBinder : TreeViewBinder<WrongChapterLeafBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : WrongChapterViewHolder(itemView)

    override fun getLayoutId() = R.layout.item_wrong_chapter_leaf
    override fun provideViewHolder(itemView: View) = ViewHolder(itemView)
    override fun bindView(holder: ViewHolder?, position: Int, node: TreeNode<*>?) {
        holder?.bind(node)
    }
}
