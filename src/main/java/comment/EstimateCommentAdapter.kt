/*
 * Shows an estimate report's comments, choosing each row by the item's class. A QuestionComment
 * becomes a QuestionNoteViewHolder row; any other item gets a head row built in code. Both kinds
 * of row report to the same listener, and the head row's loading line follows a LoadingItem's
 * isLoading flag.
 */
package comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.ui.question.viewholder.QuestionNoteViewHolder
import com.lorlanex.android.tiku.model.QuestionComment
import databinding.QuestionCommentBinding
import item.LoadingItem

/**
 * The comments under an estimate report: a head row (LoadingItem: title, add button, loading
 * while the first page comes), then one row per comment.
 */
class EstimateCommentAdapter(context: Context, private val listener: QuestionNoteViewHolder.OnNoteItemEventListener) :
    AbstractBaseRecycleViewAdapter<Any>(context) {

    /**
     * The comment layout id serves as the comment view type; every other item, whether a
     * LoadingItem or not, is typed 0.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is QuestionComment) R.layout.item_answer_comment_layout_estimate else TYPE_HEAD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.item_answer_comment_layout_estimate) {
            return QuestionNoteViewHolder(QuestionCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
        // Any view type other than the comment layout gets a head row.
        return HeadHolder(LinearLayout(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both the holder and the item are checked. A head row whose item is not a LoadingItem is
        // left as it is.
        if (holder is QuestionNoteViewHolder && item is QuestionComment) {
            holder.bindData(item, position, false, false)
        } else if (holder is HeadHolder && item is LoadingItem) {
            holder.loading.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Declared inner so the add button can reach the adapter's private listener.
     */
    private inner class HeadHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        /**
         * Kept as a field so onBindViewHolder can show or hide it for each LoadingItem.
         */
        val loading = TextView(view.context).apply { text = "加载中…" }

        init {
            view.orientation = LinearLayout.VERTICAL
            view.addView(TextView(view.context).apply { text = "留言" })
            view.addView(TextView(view.context).apply {
                text = "写留言"
                setOnClickListener { listener.onAddClicked(it) }
            })
            view.addView(loading)
        }
    }

    companion object {
        private const val TYPE_HEAD = 0
    }
}
