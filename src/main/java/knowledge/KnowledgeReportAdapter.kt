/*
 * Shows a report's knowledge points as one plain TextView per row and hands a tap on a row to the
 * answer card listener.
 */
package knowledge

import adapter.BaseAnswerCardAdapter
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import reportmodel.KnowledgeReportItem

/**
 * A report's knowledge points: name, right answers of the questions and the rate; a tap opens the
 * point's first question.
 */
class KnowledgeReportAdapter(
    private val context: Context,
    private val listener: BaseAnswerCardAdapter.AnswerCardClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<KnowledgeReportItem> = emptyList()

    /**
     * Replaces the whole list rather than appending to it, then rebinds every row.
     */
    fun setData(items: List<KnowledgeReportItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position].bean
        val view = holder.itemView as TextView
        // For example, name "Sets" with 3 right of 5 and a rate of 60 shows as "Sets  3/5  60%";
        // the rate is printed as stored, not computed here.
        view.text = "${bean.knowledgeName}  ${bean.rightQuestionTotal}/${bean.questionTotal}  ${bean.knowledgeRightRate}%"
        view.setOnClickListener {
            // If a point's question list is null or empty, the tap does nothing.
            bean.questionItems?.firstOrNull()?.let { listener.onAnswerCardClick(it) }
        }
    }
}
