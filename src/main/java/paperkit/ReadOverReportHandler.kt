package paperkit

import android.view.ViewGroup
import android.widget.TextView

/** A report whose subjective answers are reviewed (read over): it also shows the review's state and summary. */
open class ReadOverReportHandler(container: ViewGroup) : PaperReportHandler(container) {

    private val readOverView: TextView = TextView(container.context).also { container.addView(it) }

    fun setReadOverSummary(summary: String?) {
        readOverView.text = summary
    }

    fun setStatusText(statusText: String?) {
        readOverView.text = statusText
    }
}
