/*
 * Binds the rows of the chapter tree at three depths, each with its own layout and holder type but
 * one shared bindView. A node's content is either a CategoryFavoriteBean or a
 * ChapterExerciseRecord. The single click listener gets the bean or the TreeNode through the
 * action view's tag, so it has to check the tag's type. updateRecords swaps the set of record ids
 * that decides the continue label, and rows pick it up only when they are next bound.
 */
package binder

import android.view.View
import android.widget.TextView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.favorite.CategoryFavoriteBean
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseRecord
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewBinder

/**
 * The chapter list's rows: title, done/total questions, and a practice button that carries its node as tag
 * for the fragment's click listener ("继续" when a local record of the node exists). A favourites' row
 * (CategoryFavoriteBean) shows its name and favourite count, and its button carries the bean.
 */
abstract class NodeBinder<VH : NodeViewHolder>(
    private var recordSet: Set<Long>,
    private val showRecord: Boolean,
    private val listener: View.OnClickListener
) : TreeViewBinder<VH>() {

    /**
     * Only replaces the set. Rows already on screen keep their label until the adapter binds them
     * again.
     */
    fun updateRecords(records: Set<Long>) {
        recordSet = records
    }

    override fun getLayoutId(): Int = R.layout.item_chapter_node

    override fun bindView(holder: VH, position: Int, node: TreeNode<*>) {
        val favorite = node.content
        // Favourite rows return early, so the record label and the node tag below never apply to
        // them. A null questionIds shows as 0.
        if (favorite is CategoryFavoriteBean) {
            holder.title.text = favorite.name
            holder.progress.text = "${favorite.questionIds?.size ?: 0}"
            holder.action.text = "查看"
            holder.action.tag = favorite
            holder.action.setOnClickListener(listener)
            return
        }
        // Content of any type other than the two handled here throws a ClassCastException on this
        // cast.
        val model = node.content as ChapterExerciseRecord
        holder.title.text = model.sectionTitle
        // The presenters fill questionCount with the right rate and redoThreshold with the total.
        holder.progress.text = "${model.doneCount}/${model.redoThreshold}"
        // With showRecord false, as the one-argument constructors pass, the label is always 练习.
        // KnowledgeNodeBinder always passes true. For example, id 42 in recordSet with showRecord
        // true gives 继续.
        holder.action.text = if (showRecord && recordSet.contains(model.id)) "继续" else "练习"
        // Here the tag is the TreeNode, while favourite rows tag the bean itself.
        holder.action.tag = node
        holder.action.setOnClickListener(listener)
    }
}

open class NodeViewHolder(itemView: View) : TreeViewBinder.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.tv_title)
    val progress: TextView = itemView.findViewById(R.id.tv_progress)
    val action: TextView = itemView.findViewById(R.id.tv_action)
}

class ChapterViewHolder(itemView: View) : NodeViewHolder(itemView)

class SectionViewHolder(itemView: View) : NodeViewHolder(itemView)

class KnowledgeViewHolder(itemView: View) : NodeViewHolder(itemView)

/**
 * Chapter rows keep the base item_chapter_node layout, whereas the section and knowledge binders
 * override getLayoutId.
 */
class ChapterNodeBinder(recordSet: Set<Long>, showRecord: Boolean, listener: View.OnClickListener) :
    NodeBinder<ChapterViewHolder>(recordSet, showRecord, listener) {
    constructor(listener: View.OnClickListener) : this(emptySet(), false, listener)
    override fun provideViewHolder(itemView: View) = ChapterViewHolder(itemView)
}

class SectionNodeBinder(recordSet: Set<Long>, showRecord: Boolean, listener: View.OnClickListener) :
    NodeBinder<SectionViewHolder>(recordSet, showRecord, listener) {
    constructor(listener: View.OnClickListener) : this(emptySet(), false, listener)
    override fun getLayoutId(): Int = R.layout.item_section_node
    override fun provideViewHolder(itemView: View) = SectionViewHolder(itemView)
}

class KnowledgeNodeBinder(recordSet: Set<Long>, listener: View.OnClickListener) :
    NodeBinder<KnowledgeViewHolder>(recordSet, true, listener) {
    constructor(listener: View.OnClickListener) : this(emptySet(), listener)
    override fun getLayoutId(): Int = R.layout.item_knowledge_node
    override fun provideViewHolder(itemView: View) = KnowledgeViewHolder(itemView)
}
