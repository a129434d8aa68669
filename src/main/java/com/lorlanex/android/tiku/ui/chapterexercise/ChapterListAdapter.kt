/*
 * Extends TreeViewAdapter so that an optional header node sits at display position 0, with
 * R.layout.chapter_header as its view type. A row counts as the header when its node content is a
 * LastExerciseInfo. The header is inserted again each time findDisplayNodes rebuilds the list. The
 * header row is bound through ChapterRecordViewHolder, which receives the ActiveLoadingView
 * listener.
 */
package com.lorlanex.android.tiku.ui.chapterexercise

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseRecord
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewBinder
import databinding.ChapterHeaderBinding

class ChapterListAdapter(
    var headerNode: TreeNode<*>? = null,
    nodes: MutableList<out TreeNode<ChapterExerciseRecord>>,
    viewBinders: List<out TreeViewBinder<out TreeViewBinder.ViewHolder>>,
    private val listener: ActiveLoadingView? = null,
): TreeViewAdapter(nodes, viewBinders) {

    init {
        // The header is added once the base adapter has built its display nodes.
        addHeaderNode()
    }

    private fun addHeaderNode() {
        val nodes = displayNodes
        // A null or empty list gets no header, so an empty tree shows no header row.
        if (nodes != null && nodes.size > 0) {
            // Checking the first node's content type stops repeated calls from inserting a second
            // header.
            if (nodes[0].content is LastExerciseInfo) {
                // already added
            } else {
                headerNode?.let { nodes.add(0, it) }
            }
        }
    }

    private fun hasHeaderNode(): Boolean {
        val nodes = displayNodes
        if (nodes != null && nodes.size > 0) {
            return nodes[0].content is LastExerciseInfo
        }
        return false
    }

    override fun findDisplayNodes(nodes: MutableList<TreeNode<*>>) {
        super.findDisplayNodes(nodes)
        addHeaderNode()
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 uses the header layout only when a header node is actually present.
        if (hasHeaderNode() && position == 0) {
            return R.layout.chapter_header
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChapterRecordViewHolder) {
            // The header holder binds from headerNode itself, not from the node at the given
            // position.
            val data = headerNode?.content
            if (data is LastExerciseInfo) {
                holder.bind(data)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.chapter_header) {
            val binding = ChapterHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChapterRecordViewHolder(binding, listener)
        }
        return super.onCreateViewHolder(parent, viewType)!!
    }
}
