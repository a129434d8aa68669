package com.lorlanex.android.tiku.print.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.print.question.PrintQuestionPanel

/** The wrong questions to print: each row is the question's print panel (type, stem, options), and a tap chooses it. */
class QuestionSelectAdapter(context: Context) : BaseSelectAdapter<PrintItem>(context) {

    class ViewHolder(val panel: PrintQuestionPanel) : RecyclerView.ViewHolder(panel)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val panel = PrintQuestionPanel(context)
        panel.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The row takes the taps, not its options.
        panel.setInterceptTouchEvent(true)
        return ViewHolder(panel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[position]
        val panel = (holder as ViewHolder).panel
        panel.setModel(item.itemInfo, null)
        panel.isSelected = isSelected(item)
        panel.setOnClickListener { toggle(item) }
    }
}
