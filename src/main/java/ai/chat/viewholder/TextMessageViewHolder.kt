/*
 * Renders one text chunk of a chat answer, either through bindJumpText for one-time output or as
 * Markdown via Markwon, and can highlight the part whose audio is playing. bind stores the content
 * on the root view's tag so refresh can render it again without an item argument. The highlight
 * range comes from the message's convertAudioRender, read through messageSource, and is applied
 * only while that render is playing and its current item has a non-empty audio path.
 */
package ai.chat.viewholder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.lorlanex.android.ai.data.response.message.chat.ChatResponseMessageTextContent
import com.lorlanex.android.ai.data.response.message.chat.ConvertAudioRenderV2
import com.lorlanex.android.ai.viewholder.BaseMessageViewHolder
import databinding.ItemAudioPlayerBinding
import io.noties.markwon.Markwon
import io.noties.markwon.hq.span.hq.c_2
import io.noties.markwon.hq.span.hq.d_2
import message.MediaLoader

class TextMessageViewHolder(
    val binding: ItemAudioPlayerBinding,
    val markdown: Markwon? = null,
    val messageSource: MediaLoader? = null
) : BaseMessageViewHolder(binding.root) {

    private fun getAudioRender(): ConvertAudioRenderV2? {
        return messageSource?.getMessage()?.convertAudioRender
    }

    private fun renderText(
        rawMarkdown: String?,
        chatResponseMessageTextContent: ChatResponseMessageTextContent
    ) {
        // Without a Markwon instance the raw text is shown as is and no highlight is attempted.
        if (markdown == null) {
            binding.tvText.setText(rawMarkdown)
            return
        }

        val spanned = markdown.toMarkdown(rawMarkdown ?: "")

        // 获取流式回答音频渲染对象
        val audioRender = getAudioRender()

        // 仅支持流式回答时文本段落高亮
        audioRender?.let {
            // Highlighting needs a mutable builder; if Markwon returns another Spanned type the
            // cast yields null and the text renders without highlight.
            val spannableStringBuilder = spanned as? SpannableStringBuilder

            // 获取当前流式回答所对应的音频，用于匹配正在播放的段落
            val currentItem = it.nextRenderMsgTextMp3PlayItem

            // 仅在音频播放过程中且播放音源path有效时高亮对应段落
            if (it.isPlaying && currentItem != null
                && !TextUtils.isEmpty(currentItem.audioPath)
                && spannableStringBuilder != null
            ) {
                val highlightColor = Color.parseColor("#4F46E5")
                val renderStart = currentItem.renderStart
                val renderEnd = currentItem.renderEnd
                // 查找已有样式 span 时起点向左收拢1位
                val updatedStart = if (renderStart > 1) renderStart - 1 else renderStart
                spannableStringBuilder.getSpans(updatedStart, renderEnd, c_2::class.java)
                    .takeIf { spans -> spans.isNotEmpty() }
                    ?.forEach {
                        it.b(highlightColor)
                    }

                spannableStringBuilder.getSpans(updatedStart, renderEnd, d_2::class.java)
                    .takeIf { spans -> spans.isNotEmpty() }
                    ?.forEach {
                        it.c(highlightColor)
                    }

                val fgColorSpan = ForegroundColorSpan(highlightColor)
                // The foreground span is added only when the range fits the text, e.g. renderEnd
                // 12 needs at least 12 characters; otherwise only the span lookups above have run.
                if (spannableStringBuilder.length >= renderEnd && renderStart >= 0) {
                    spannableStringBuilder.setSpan(
                        fgColorSpan,
                        renderStart,
                        renderEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    binding.tvText.text = spannableStringBuilder
                }

            }
        }
        // This runs in every case, so any highlight added above lands on the same spanned object
        // that Markwon then puts into tvText.
        markdown.setParsedMarkdown(binding.tvText, spanned)
    }

    private fun showJumpText() {
        binding.tvText.visibility = View.GONE
        binding.tvJumpText.visibility = View.VISIBLE
    }

    private fun showPlainText() {
        binding.tvText.visibility = View.VISIBLE
        binding.tvJumpText.visibility = View.GONE
    }

    override fun bind(item: Any?) {
        val chatResponseMessageTextContent = item as? ChatResponseMessageTextContent ?: return
        binding.root.tag = chatResponseMessageTextContent

        if (chatResponseMessageTextContent.isOneTimeOutput) {
            showJumpText()
            bindJumpText(item, binding.tvJumpText)
        } else {
            chatResponseMessageTextContent.updateFirstRenderEndTime()
            showPlainText()
            renderText(chatResponseMessageTextContent.data, chatResponseMessageTextContent)
        }
    }

    /**
     * Always renders as plain Markdown, even for content bound as one-time output, and does
     * nothing before a first bind has stored content in the tag.
     */
    fun refresh() {
        val chatResponseMessageTextContent = binding.root.tag as? ChatResponseMessageTextContent ?: return
        val data = chatResponseMessageTextContent.data
        showPlainText()
        renderText(data, chatResponseMessageTextContent)
    }
}
