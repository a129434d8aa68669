/*
 * Lists answer cards in ItemAnswerCardViewHolder rows and forwards taps to the listener kept by
 * BaseAnswerCardAdapter. Binding stores each card in its row's tag, and the click handler set in
 * onCreateViewHolder reads that tag back, so a tap reports whichever card was bound to the row
 * last.
 */
package com.lorlanex.android.tiku.ui.exercise.answercard

import adapter.BaseAnswerCardAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.model.view.IAnswerCard
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.ItemAnswerCardBinding

/**
 * 面板：试题卡适配器，采用矢量图形Item显示
 */
class AnswerCardAdapter @JvmOverloads constructor(
        mContext: Context, list: List<IAnswerCard>?,  private val style: Int = 1
) : BaseAnswerCardAdapter(mContext, list, style) {

    @SensorsDataInstrumented
    private fun onItemClick(view: View) {
        // A row bound with a null card has no IAnswerCard tag, so the listener is skipped, but the
        // tap is still tracked.
        if (view.tag is IAnswerCard) {
            listener?.onAnswerCardClick(view.tag as IAnswerCard)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The style given to the constructor applies to every row, and holders of other types are
        // left unbound.
        if (holder is ItemAnswerCardViewHolder) holder.bind(getItem(position) as IAnswerCard, style)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding =
                ItemAnswerCardBinding.inflate(LayoutInflater.from(mContext), parent, false)
        val holder = ItemAnswerCardViewHolder(viewBinding)
        viewBinding.root.setOnClickListener { view: View ->
            onItemClick(view) }
        return holder
    }
}
