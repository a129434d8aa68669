/*
 * An adapter that creates one QuestionCommentViewHolder per row over the inflated
 * QuestionCommentBinding layout. It binds each row with the adapter's context, the row's item and
 * its position.
 */
package com.lorlanex.android.tiku.common.ui.question

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.model.QuestionComment
import databinding.QuestionCommentBinding

/** Notes and comments of questions, one QuestionCommentViewHolder a row. */
class QuestionCommentAdapterV2(context: Context) : AbstractBaseRecycleViewAdapter<QuestionComment>(context) {

    /**
     * Holders get the listener when they are created, so a later setItemEventListener reaches only
     * holders created after that call.
     */
    private var itemEventListener: QuestionCommentViewHolder.ItemEventListener? = null

    fun setItemEventListener(listener: QuestionCommentViewHolder.ItemEventListener?) {
        itemEventListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = QuestionCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionCommentViewHolder(binding, itemEventListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionCommentViewHolder).onBindViewHolder(mContext, getItem(position), position)
    }
}
