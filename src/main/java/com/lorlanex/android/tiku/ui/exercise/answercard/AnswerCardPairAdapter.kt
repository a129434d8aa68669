/*
 * Builds AnswerCardPairViewHolder rows from the pair list kept by BaseAnswerCardPairAdapter, one
 * row per entry of mPairs, and hands every holder the same click listener and style.
 */
package com.lorlanex.android.tiku.ui.exercise.answercard

import adapter.BaseAnswerCardAdapter
import adapter.BaseAnswerCardPairAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.ItemAnswerCardPairBinding

class AnswerCardPairAdapter(
        private val listener: BaseAnswerCardAdapter.AnswerCardClickListener? = null,
        private val style: Int = 1
) : BaseAnswerCardPairAdapter(listener, style) {

    override fun getItemCount(): Int {
        return mPairs.size
    }

    /**
     * Inflation uses the parent's context, so the adapter needs no Context of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val viewBinding = ItemAnswerCardPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnswerCardPairViewHolder(viewBinding, listener, style)
    }
}
