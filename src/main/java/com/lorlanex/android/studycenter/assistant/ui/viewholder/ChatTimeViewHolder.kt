/*
 * Shows a chat time separator by formatting the item's time as year, month, day and hour:minute.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.studycenter.assistant.data.response.message.item.ChatTimeItem
import databinding.ItemChatTimeBinding
import java.text.SimpleDateFormat
import java.util.Locale

class ChatTimeViewHolder(val binding: ItemChatTimeBinding) : MessageViewHolder(binding.root) {
    val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
    override fun bind(bean: Any?) {
        super.bind(bean)
        // Beans other than ChatTimeItem leave the previously bound text in place.
        val item = bean as? ChatTimeItem ?: return
        binding.tvTime.text = dateFormat.format(item.time)
    }
}
