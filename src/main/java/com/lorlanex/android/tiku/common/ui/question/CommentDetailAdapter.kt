/*
 * Lists a comment thread in a RecyclerView: position 0 gets a CommentDetailViewHolder and each
 * later position a SecondLevelCommentDetailViewHolder. Both are built on the same inflated
 * SecondLevelCommentDetailBinding layout with the same listener, and binding hands each position's
 * item to the holder's bind.
 */
package com.lorlanex.android.tiku.common.ui.question

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.comment.detail.adapter.CommentDetailViewHolder
import com.lorlanex.android.tiku.comment.question.SecondLevelCommentDetailViewHolder
import com.lorlanex.android.tiku.model.QuestionComment
import databinding.SecondLevelCommentDetailBinding

/** A comment's thread: the comment itself first (type 0), then its replies (type 1). */
class CommentDetailAdapter(
    context: Context,
    private val listener: CommentDetailViewHolder.OnNoteItemEventListener
) : AbstractBaseRecycleViewAdapter<QuestionComment>(context) {

    /**
     * Only the first row is type 0, so a list of one item has no type-1 rows.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = SecondLevelCommentDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == 0) CommentDetailViewHolder(binding, listener)
        else SecondLevelCommentDetailViewHolder(binding, listener)
    }

    /**
     * The cast expects the holder of either view type to be a CommentDetailViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommentDetailViewHolder).bind(getItem(position))
    }
}
