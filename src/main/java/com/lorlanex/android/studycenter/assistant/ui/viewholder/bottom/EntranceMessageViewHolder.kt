/*
 * Renders one bottom entrance bubble from a MessageContentBean, using either an html TextView or a
 * JumpTextView depending on the bubble's html flag. bind stores the item as the root view's tag,
 * and extractContent and updateVisibility read it back from there. Plain text is measured with a
 * StaticLayout at screen width minus 90dp; text longer than three lines is cut for the preview and
 * the more indicator is shown. Clicks on either text view go to the optional clickListener and are
 * also tracked.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder.bottom

import android.os.Build
import android.text.Html
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.lorlanex.android.ai.data.response.message.BottomEntranceMessageTextContent
import com.lorlanex.android.ai.data.response.message.base.BaseTextMessageContent
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.ai.viewholder.BaseMessageViewHolder
import com.lorlanex.android.ai.widgets.JumpTextView
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.assistant.ui.viewholder.HtmlTagHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ItemEntranceMessageBinding

class EntranceMessageViewHolder(
    val binding: ItemEntranceMessageBinding, var clickListener: View.OnClickListener? = null
) : BaseMessageViewHolder(binding.root) {

    init {
        binding.tvJumpText.setTextViewGravity(Gravity.CENTER)
        // clickListener is read when the click happens, so a listener assigned after construction
        // still receives clicks.
        binding.tvJumpText.setOnClickListener(View.OnClickListener { view ->
            if (clickListener != null) {
                clickListener!!.onClick(view)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        // Once the jump text reports a loaded message, the more indicator is recomputed for that
        // text.
        binding.tvJumpText.setLoadCompleteListener(object : JumpTextView.LoadCompleteListener {
            override fun onLoadComplete(msg: String?) {
                if (msg != null) {
                    updateVisibility()
                }
            }

            override fun onLoadFailed() {
            }
        })

        binding.tvHtmlText.setOnClickListener(View.OnClickListener { view ->
            if (clickListener != null) {
                clickListener!!.onClick(view)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }

    /**
     * 按屏幕宽度减去 90dp 检测文本换行，超过三行时截断
     *
     * @param text 原始文本
     *
     * @return 空文本返回 ""，超过三行返回截断后的文本，否则为 null
     */
    private fun truncateForPreview(text: String?): String? {
        // Empty input returns an empty string instead of null; callers treat both the same way, as
        // text that needs no cut.
        if (TextUtils.isEmpty(text)) {
            return ""
        }

        val context = binding.root.getContext()
        val screenWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 90f)

        val textView = binding.tvJumpText.textView
        // Keeps at most three lines and then trims two more characters from the cut.
        return cutTextAtLine(textView, screenWidth, 3, text!!, 2)
    }

    /**
     * 使用 StaticLayout 在指定宽度和行数的限制下，从 TextView 的文本中截取内容。
     *
     * @param sourceText  原始文本。
     * @param lineCount   需要显示的行数 (例如 3)。
     *
     * @return 截取后的文本，未超出行数时为 null
     */
    private fun cutTextAtLine(
        textView: TextView, availableWidth: Int, lineCount: Int, sourceText: String, trimCount: Int
    ): String? {
        var resultText = sourceText
        val textPaint = textView.paint
        val staticLayout = StaticLayout(
            sourceText, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
        )

        val totalLines = staticLayout.lineCount
        if (totalLines > lineCount) {
            val endOffset = staticLayout.getLineStart(lineCount) - 1

            var newEnd = endOffset - trimCount
            if (newEnd > 0) {
                resultText = resultText.substring(0, newEnd)
            } else {
                resultText = resultText.substring(0, endOffset)
            }
        } else {
            // null means the text fits within the line limit.
            return null
        }

        return resultText
    }

    private fun renderHtml(text: String) {
        val context = binding.tvHtmlText.getContext()
        // HtmlTagHandler is passed as the image getter; from API 24 the mode overload is used, and
        // older devices use the older two-argument form.
        val imageGetter = HtmlTagHandler(context, binding.tvHtmlText)
        binding.tvHtmlText.setText(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                text, Html.FROM_HTML_MODE_LEGACY, imageGetter, null
            ) else Html.fromHtml(text, imageGetter, null)
        )
    }

    override fun previewText(content: String): String {
        // Only text over 35 characters is measured; short text, or text that fits in three lines,
        // falls back to the base preview.
        if (content.length > 35) {
            val previewText = truncateForPreview(content)
            if (!TextUtils.isEmpty(previewText)) {
                return previewText!!
            }
        }

        return super.previewText(content)
    }

    override fun updateVisibility() {
        super.updateVisibility()
        // Reads back the item stored by bind; an item without bottom entrance content leaves the
        // indicator unchanged.
        val content = extractContent(binding.root.getTag())
        if (content == null) {
            return
        }

        val previewText = truncateForPreview(content.data)

        // The indicator shows only when the text overflows three lines, since empty or fitting
        // text yields an empty or null preview.
        if (TextUtils.isEmpty(previewText)) {
            binding.moreIndicator.setVisibility(View.GONE)
        } else {
            binding.moreIndicator.setVisibility(View.VISIBLE)
        }
    }

    override fun bind(item: Any?) {
        // The tag is set before the type check, so extractContent always sees the current item and
        // returns null for a non-bean.
        binding.root.setTag(item)
        if (item !is MessageContentBean) {
            return
        }

        val content: BottomEntranceMessageTextContent? = item.bottomEntranceMessageContent
        // Html bubbles record their first render end time and show in the html view; everything
        // else, including null content, goes to the jump text view through bindJumpText.
        if (content != null && content.html) {
            content.updateFirstRenderEndTime()
            binding.tvHtmlText.setVisibility(View.VISIBLE)
            binding.tvJumpText.setVisibility(View.GONE)
            renderHtml(if (content.data != null) content.data!! else "")
        } else {
            binding.tvHtmlText.setVisibility(View.GONE)
            binding.tvJumpText.setVisibility(View.VISIBLE)
            bindJumpText(item, binding.tvJumpText)
        }
    }


    override fun extractContent(item: Any?): BaseTextMessageContent? {
        val bean: MessageContentBean? = if (item is MessageContentBean) item else null
        return if (bean != null) bean.bottomEntranceMessageContent else null
    }
}
