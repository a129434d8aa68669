/*
 * Shows a question message as tappable text and passes taps, with the bound question, to the
 * optional card listener.
 */
package app.assistant.viewholder

import android.view.View
import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionContent
import databinding.ItemCardViewBinding

class QuestionViewHolder2(
    private val binding: ItemCardViewBinding,
    private var listener:CardActionListener? = null
) : MessageViewHolder(binding.root) {

    init {
        // The click listener is set once here, and bind only swaps the tag and text, so a recycled
        // holder reports whichever question it holds now.
        binding.tvQuestion.setOnClickListener {
            onItemClick(it)
        }
    }

    private fun onItemClick(it: View) {
        val tag = it.tag
        // A tap before any question was bound finds no question tag and is ignored.
        if (tag !is MessageQuestionContent) {
            return
        }

        listener?.onCardClick(tag)
    }

    override fun bind(item: Any?) {
        super.bind(item)
        val messageCard = item as? MessageQuestionContent ?: return
        binding.tvQuestion.tag = messageCard
        binding.tvQuestion.text = messageCard.questionText
    }
}
