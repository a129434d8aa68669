/*
 * Styles a pair row once, when its holder is created. The title takes the themed main text color,
 * the themed view applies its theme, and only STYLE_BOLD (4) makes the title bold.
 */
package com.lorlanex.android.tiku.ui.exercise.answercard

import adapter.BaseAnswerCardAdapter
import adapter.BaseAnswerCardPairViewHolder
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.theme.ThemePlugin
import databinding.ItemAnswerCardPairBinding

class AnswerCardPairViewHolder(
    val binding: ItemAnswerCardPairBinding,
    private val listener: BaseAnswerCardAdapter.AnswerCardClickListener? = null,
    private val style: Int = 1
) : BaseAnswerCardPairViewHolder(binding, listener, style, true) {

    init {
        ThemePlugin.getInstance().applyTextColor(binding.tvTitle, R.color.exercise_base_main)
        binding.themedView.applyTheme()


        // The style is compared against TextAnswerCardViewHolder's constants.
        when (style) {
            TextAnswerCardViewHolder.STYLE_BOLD -> {
                binding.tvTitle.paint.isFakeBoldText = true

            }
        }
    }

}
