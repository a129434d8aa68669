package com.lorlanex.android.tiku.print.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.R

/** The wrong questions to print: each row shows its number, type and stem, and a tap chooses it. */
class QuestionSelectAdapter(context: Context) : BaseSelectAdapter<PrintItem>(context) {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkView: CheckBox = itemView.findViewById(R.id.cb_select)
        val contentView: TextView = itemView.findViewById(R.id.tv_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_print_question_select, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[position]
        val question = item.itemInfo.question
        val stem = question.content?.takeIf { it.isNotEmpty() } ?: question.topic_list?.firstOrNull()?.content ?: ""
        (holder as ViewHolder).contentView.text =
            "${position + 1}、【${question.getQuestionTypeString()}】${Html.fromHtml(stem).toString().trim()}"
        holder.checkView.isChecked = isSelected(item)
        holder.itemView.setOnClickListener { toggle(item) }
        holder.checkView.setOnClickListener { toggle(item) }
    }
}
