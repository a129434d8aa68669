/*
 * Shows a question message and reports clicks on it to an optional CardActionListener. The click
 * handler is installed only once, in init, while bind stores the current message as the
 * container's tag, so each click reports whichever message was bound last.
 */
package assistant.viewholder

import android.view.View
import app.assistant.viewholder.CardActionListener
import assistant.databinding.QuestionItemBinding
import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionContent

class QuestionViewHolder2(private val binding : QuestionItemBinding, private var listener: CardActionListener? = null) : MessageViewHolder(binding.root) {
    init {
        binding.questionContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                handleItemClick(v)
            }

            private fun handleItemClick(v: View) {
                // Clicks before any question has been bound, or with no listener set, do nothing.
                val question = v.getTag() as? MessageQuestionContent ?: return
                listener?.onQuestionClick(question)
            }
        })
    }

    override fun bind(item: Any?) {
        super.bind(item)
        val message = item as? MessageQuestionContent ?: return
        binding.questionText.text = message.questionText
        binding.questionContainer.setTag(message)
    }
}
