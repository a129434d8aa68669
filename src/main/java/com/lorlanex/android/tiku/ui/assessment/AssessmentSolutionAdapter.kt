/*
 * Extends the base answer-card adapter with one extra row type. One view type is still built by
 * the base class, a second is inflated here into a plain holder, and any other type fails fast.
 */
package com.lorlanex.android.tiku.ui.assessment

import adapter.BaseAnswerCardAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.viewholder.SimpleViewHolder

class AssessmentSolutionAdapter(context: Context, private val listener: BaseAnswerCardAdapter.AnswerCardClickListener? = null) :
        BaseAnswerCardAdapter(context, listener) {

    /**
     * Items may only report these two view types; any other value throws instead of creating a
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2131493637 -> {
                return super.onCreateViewHolder(parent, viewType)
            }
            // extra view type inflated by this adapter itself
            1087897 -> {
                // Passing parent gives the row its layout params, and attachToRoot is false
                // because RecyclerView attaches the view itself.
                return SimpleViewHolder(LayoutInflater.from(mContext).inflate(2131493640, parent, false))
            }
            else -> throw RuntimeException("viewholder")
        }
    }
}
