/*
 * Shows an HTML chat message as styled text. When the message carries a parsed tagNode and an
 * HtmlSpanner2 was supplied, that spanner builds the text. Otherwise the raw HTML string goes
 * through Android's Html.fromHtml with an HtmlTagHandler made for this text view.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.os.Build
import android.text.Html
import bindings.ItemHtmlBinding
import com.lorlanex.android.ai.data.response.message.MessageHtmlTextContent
import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.studycenter.memorycard.htmlspanner.HtmlSpanner2

class HtmlTextViewHolder(
    val binding: ItemHtmlBinding,
    val htmlSpanner: HtmlSpanner2? = null,
) : MessageViewHolder(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        val messageData = data as? MessageHtmlTextContent ?: return
        val tagNode = messageData.tagNode
        binding.root.context
        val htmlTagHandler = HtmlTagHandler(binding.tvHtmlText.context, binding.tvHtmlText)
        binding.root.tag = data
        // A null HTML string becomes empty, so fromHtml always gets a non-null input.
        val htmlText = messageData.data ?: ""
        if (tagNode != null && htmlSpanner != null) {
            val spannable = htmlSpanner.fromTagNode(tagNode, null)
            binding.tvHtmlText.text = spannable

        } else {
            binding.tvHtmlText.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        htmlText,
                        Html.FROM_HTML_MODE_LEGACY,
                        htmlTagHandler,
                        null
                    )
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(
                        htmlText,
                        htmlTagHandler,
                        null
                    )
                }
        }
    }
}
