/*
 * Shows one chat source's path name in a list row and reports taps on it. bind stores the
 * AssistantChatSourceItem as the root view's tag, and the click handler set up in init reads that
 * tag back, so a tap does nothing until a source item has been bound and no listener is set.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.view.View
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.studycenter.assistant.data.response.message.item.AssistantChatSourceItem
import databinding.SourceItemBinding

class AssistantChatSourceViewHolder(
    val binding: SourceItemBinding,
    var listener: OnSourceItemClickListener? = null
) : BaseViewHolder2(binding.root) {

    init {
        binding.root.setOnClickListener { v: View? ->
            val bean = binding.root.tag as? AssistantChatSourceItem ?: return@setOnClickListener
            listener?.onSourceClick(bean)
        }
    }

    override fun bind(data: Any?) {
        super.bind(data)
        val bean = if ((data is AssistantChatSourceItem)) {
            data
        } else {
            null
        }
        // Data that is not a source item returns here, leaving the previous tag and text in place.
        if (bean == null) {
            return
        }
        binding.root.tag = bean
        binding.tvPathName.text = bean.pathName
    }

    interface OnSourceItemClickListener {
        fun onSourceClick(sourceBean: AssistantChatSourceItem)
    }
}
