/*
 * Shows a question-header message's text; items of any other type are ignored after the base bind,
 * so the previously shown header text stays in place.
 */
package assistant.viewholder

import assistant.databinding.QuestionHeaderBinding
import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionHeaderContent

class QuestionHeaderViewHolder(val binding: QuestionHeaderBinding): MessageViewHolder(binding.root) {
    override fun bind(item: Any?) {
        super.bind(item)
        val message = item as? MessageQuestionHeaderContent ?: return
        binding.headerText.text = message.data
    }
}
