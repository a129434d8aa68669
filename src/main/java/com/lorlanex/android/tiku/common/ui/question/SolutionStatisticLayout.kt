/*
 * Shows a title and a multi-line answer statistics summary built from
 * UserQuestionAnswerStatistics. Text colors are applied once, through the shared ThemePlugin, when
 * the layout is constructed.
 */
package com.lorlanex.android.tiku.common.ui.question

import databinding.SolutionStatisticBinding
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.model.UserQuestionAnswerStatistics
import com.lorlanex.android.tiku.theme.Themeable
import com.lorlanex.android.tiku.theme.ThemePlugin

class SolutionStatisticLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Themeable {
    private var binding: SolutionStatisticBinding

    init {
        // The two-argument inflate attaches the inflated views directly to this layout, which then
        // stacks them vertically.
        binding = SolutionStatisticBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        applyTheme()
    }

    /**
     * 应用主题
     */
    override fun applyTheme() {
        getThemePlugin().applyTextColor(binding.tvTitle, R.color.question_color_text_black)
        getThemePlugin().applyTextColor(binding.tvContent, R.color.question_color_text_c9c9c9)
    }

    /**
     * 是否支持换肤
     */
    override fun isThemeEnable(): Boolean {
        // Returning false marks this layout as not taking part in theme switching.
        return false
    }

    override fun getThemePlugin(): ThemePlugin {
        return ThemePlugin.getInstance()
    }

    fun setData(statistics: UserQuestionAnswerStatistics) {
        // For example, answerNum 120 and rightRate 65% produce two lines, each ending in a
        // newline. The error-prone line is appended only when errorProneChoose is non-empty.
        val builder = StringBuilder().apply {
            append("全站作答: ").append(statistics.answerNum).append("次").append("\n")
            append("正确率: ").append(statistics.rightRate).append("\n")
            if (!TextUtils.isEmpty(statistics.errorProneChoose)) {
                append("易错项: ").append(statistics.errorProneChoose)
            }
        }

        binding.tvContent.text = builder
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
