/*
 * Lays out a question detail list where position 0 always holds the supplied question view. When
 * isShowNote is set, the rows after it are either the notes or a single empty placeholder whose
 * add action goes to the listener. Data positions are shifted by getHeaderCount. The payload bind
 * path handles the applyTheme and refresh_comment_like payloads by updating a row in place instead
 * of rebinding it fully.
 */
package com.lorlanex.android.tiku.common.ui.question

import databinding.QuestionCommentDetailBinding
import databinding.QuestionNoteEmptyBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.comment.detail.adapter.CommentDetailViewHolder
import com.lorlanex.android.tiku.comment.question.QuestionCommentDetailViewHolder
import com.lorlanex.android.tiku.common.ui.question.viewholder.QuestionNoteEmptyViewHolder
import com.lorlanex.android.tiku.common.ui.question.viewholder.QuestionViewHolder
import com.lorlanex.android.tiku.model.QuestionComment

class QuestionNoteAdapter(val context: Context,
                          private val questionView: View,
                          private val itemEventListener: CommentDetailViewHolder.OnNoteItemEventListener
) :
        AbstractBaseRecycleViewAdapter<QuestionComment>(
                context) {

    /**
     * getItemCount reads this flag; when it is false, the list reports only the question header.
     */
    var isShowNote: Boolean = false

    fun getHeaderCount(): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return if (isShowNote) {
            // max keeps one row after the header even with no notes, for the empty placeholder: 3
            // notes give 4 rows, and 0 notes give 2.
            getHeaderCount() + Math.max(super.getItemCount(), 1)
        } else {
            1
        }
    }

    /**
     * View types are 3 for the header, 1 for a note row when data exists, and 2 for the empty
     * placeholder; onCreateViewHolder switches on these same values.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            // 题目
            return 3
        }
        if (datas != null && !datas!!.isEmpty()) {
            // 笔记列表
            return 1
        }
        // 空笔记
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionNoteEmptyViewHolder) {
            holder.applyTheme()
            return
        }
        // Positions are offset by the single header, so position 1 binds item 0; a null item skips
        // binding.
        val questionComment = getItem(position - getHeaderCount()) ?: return
        if (holder is QuestionCommentDetailViewHolder) {
            val isFirst = position == 1
            // With 3 notes, position 1 is first and position 3 is last, letting the row style the
            // ends of the list.
            val isLast = position == itemCount - 1
            holder.bindData(questionComment, position, isFirst, isLast)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup,
                                           position: Int): RecyclerView.ViewHolder {
        // Although the parameter is named position, it carries the view type returned by
        // getItemViewType.
        return when (position) {
            1 -> QuestionCommentDetailViewHolder(
                    QuestionCommentDetailBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent, false), itemEventListener)
            3 -> QuestionViewHolder(questionView)
            else -> QuestionNoteEmptyViewHolder(QuestionNoteEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false)) {
               // The empty placeholder's click result is forwarded to onAddClicked on the note
               // listener.
               itemEventListener.onAddClicked(it)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Rows that are not CommentDetailViewHolder, such as the header and placeholder, always
        // take the normal bind path.
        if (holder !is CommentDetailViewHolder) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val isFirst = position == 1
        val isLast = position == itemCount - 1
        // Only the first payload is checked. These two payloads patch the theme or the like state
        // without a full bind, and any other payload falls back to the full bind.
        if (payloads.isNotEmpty() && payloads[0] == "applyTheme") {
            getItem(position - getHeaderCount())?.run {
                holder.onApplyTheme(this, isFirst, isLast)
            }
            return
        } else if (payloads.isNotEmpty()
                && payloads[0] == "refresh_comment_like") {
            getItem(position - getHeaderCount())?.run {
                holder.refreshLike(this)
            }
            return
        }else{
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
