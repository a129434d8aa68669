/*
 * Renders a question header message by writing the header content's data into the card title.
 */
package app.assistant.viewholder

import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionHeaderContent
import databinding.ItemCardBinding

class QuestionHeaderViewHolder(
    val binding: ItemCardBinding
) : MessageViewHolder(binding.root) {

    override fun bind(item: Any?) {
        super.bind(item)
        // Items of any other type are ignored after the base bind, so the title keeps its previous
        // text.
        val messageCard = item as? MessageQuestionHeaderContent ?: return
        binding.tvTitle.text = messageCard.data
    }

}
