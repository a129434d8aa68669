/*
 * Inflates one collected-message row, fills in its question and answer, and forwards taps on the
 * content or the delete button to the listener with the current adapter position. As a
 * SwipeableItem, the row scrolls horizontally by at most the delete button's width and scrolls
 * back to 0 on reset.
 */
package collectlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.swipetouch.SwipeableItem
import com.lorlanex.android.studycenter.assistant.data.response.collect.MessageCollectInfo
import res.R

/** One collected message: its question and answer; swiped open it shows the delete button. */
class MessageCollectViewHolder(parent: ViewGroup, private val listener: OnItemActionListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_assistant_collect_message, parent, false)),
    SwipeableItem {

    interface OnItemActionListener {
        fun onItemClick(position: Int, mcf: MessageCollectInfo)

        fun onItemDelete(position: Int, collectInfo: MessageCollectInfo)
    }

    private val content: View = itemView.findViewById(R.id.collect_content)
    private val question: TextView = itemView.findViewById(R.id.collect_question)
    private val answer: TextView = itemView.findViewById(R.id.collect_answer)
    private val delete: TextView = itemView.findViewById(R.id.collect_delete)

    /**
     * Before the parent has been laid out its width is 0, so the screen width is used instead.
     */
    init {
        // the content fills the row, the delete button waits beyond its right edge
        content.layoutParams.width = if (parent.width > 0) parent.width else parent.resources.displayMetrics.widthPixels
    }

    fun bind(info: MessageCollectInfo) {
        // Recycled holders can still be scrolled open from an earlier item, so the row is closed
        // before it is refilled.
        reset()
        question.text = info.question
        answer.text = info.answer
        // The position is read when the click happens, so it reflects removals made since binding.
        // It can be RecyclerView.NO_POSITION while the row is leaving the list.
        content.setOnClickListener { listener.onItemClick(bindingAdapterPosition, info) }
        delete.setOnClickListener { listener.onItemDelete(bindingAdapterPosition, info) }
    }

    /**
     * Until the delete button is laid out its width is 0, and the row cannot be swiped open.
     */
    override fun maxScrollX(): Int = delete.width

    override fun reset() {
        itemView.scrollTo(0, 0)
    }
}
