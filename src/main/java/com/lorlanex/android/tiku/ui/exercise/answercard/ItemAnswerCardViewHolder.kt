/*
 * Paints one answer-card cell drawn with a progress view. bind picks the text color and the fill
 * or border settings from the card's answer state, following one of four style codes, and then
 * writes the card's label. The card is also stored in the item view's tag, which is how
 * AnswerCardAdapter learns which card was tapped.
 */
package com.lorlanex.android.tiku.ui.exercise.answercard

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.model.view.IAnswerCard
import com.lorlanex.android.tiku.theme.ThemePlugin
import databinding.ItemAnswerCardBinding

/**
 * 面板：试题卡 ViewHolder，用于解决矢量图形面板
 */
class ItemAnswerCardViewHolder(private val binding: ItemAnswerCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(card: IAnswerCard?, style: Int = STYLE_PLAIN) {
        // The tag is set before the null check, so binding a null card clears the old card from a
        // recycled row, and taps on that row are then ignored.
        itemView.tag = card
        card ?: return
        when (style) {
            STYLE_PLAIN -> {
                // halfFilled is cleared first, so a cell recycled from a half-right card starts
                // from a full fill; the half-right branch turns it back on.
                binding.progressView.halfFilled = false
                if (card.isAnswerUnFinish) {
                    ThemePlugin.getInstance().applyTextColor(binding.tvItemText, R.color.exercise_base_main)
                    binding.progressView.borderColor = Color.parseColor("#DDDDDD")
                    binding.progressView.borderWidth = DensityUtils.dp2px(binding.progressView.context, 1f).toFloat()
                } else {
                    // The checks run right, then half-right, then wrong, so a card flagged both
                    // right and half-right is painted as right. A finished card with none of the
                    // three flags keeps its previous colors.
                    if (card.isAnswerRight) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.exercise_tip_right))
                        binding.progressView.fillColor = binding.tvItemText.resources.getColor(R.color.exercise_tip_mini_right)
                    } else if (card.isAnswerHalfRight) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(2131099697))
                        binding.progressView.fillColor = Color.parseColor("#4AC7AC") // 填充色
                        binding.progressView.borderColor = Color.parseColor("#4AC7AC")
                        binding.progressView.borderWidth = DensityUtils.dp2px(binding.progressView.context, 1f).toFloat() // 边框宽度
                        binding.progressView.halfFilled = true // 设置为半填充效果
                        binding.progressView.invalidate()
                    } else if (card.isAnswerWrong) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.exercise_tip_wrong))
                        binding.progressView.fillColor = binding.tvItemText.resources.getColor(R.color.exercise_tip_mini_wrong)
                    }
                }
            }
            STYLE_RIGHT_WRONG -> {
                // In this style the finished and unfinished flags are tested separately, so a card
                // with neither set only gets its label, and half-right cards get no look of their
                // own.
                if (card.isAnswerFinish) {
                    if (card.isAnswerRight) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.exercise_tip_right))
                        binding.progressView.fillColor = binding.tvItemText.resources.getColor(R.color.exercise_tip_mini_right)
                    } else if (card.isAnswerWrong) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.exercise_tip_wrong))
                        binding.progressView.fillColor = binding.tvItemText.resources.getColor(R.color.exercise_tip_mini_wrong)
                    }
                } else if (card.isAnswerUnFinish) {
                    ThemePlugin.getInstance().applyTextColor(binding.tvItemText, R.color.exercise_base_main)
                    binding.progressView.borderColor = Color.parseColor("#DDDDDD")
                    binding.progressView.borderWidth = DensityUtils.dp2px(binding.progressView.context, 1f).toFloat()
                }
            }
            STYLE_BORDERED -> {
                // Every finished card looks the same here, whatever its correctness.
                if (card.isAnswerFinish) {
                    binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.app_base_white))
                    binding.progressView.fillColor = binding.tvItemText.resources.getColor(2131099692)
                } else if (card.isAnswerUnFinish) {
                    ThemePlugin.getInstance().applyTextColor(binding.tvItemText, R.color.exercise_base_main)
                    binding.progressView.borderColor = Color.parseColor("#DDDDDD")
                    binding.progressView.borderWidth = DensityUtils.dp2px(binding.progressView.context, 1f).toFloat()
                }
            }
            STYLE_BOLD -> {
                binding.tvItemText.paint.isFakeBoldText = true
                if (card.isAnswerFinish) {
                    binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(android.R.color.white))
                    // Finished cards get a solid fill with white text, and unfinished cards get a
                    // pale fill with the themed main color; no border is set in this style.
                    binding.progressView.fillColor = Color.parseColor("#366DE8")
                } else if (card.isAnswerUnFinish) {
                    ThemePlugin.getInstance().applyTextColor(binding.tvItemText, R.color.exercise_base_main)
                    binding.progressView.fillColor = Color.parseColor("#F5F7FB")
                }
            }
        }
        // The label is written for every non-null card, even when the style code matches no branch
        // above.
        binding.tvItemText.text = card.getAnswerCardItemText()
    }

    /**
     * These codes match TextAnswerCardViewHolder's values, and AnswerCardAdapter defaults to 1,
     * STYLE_PLAIN.
     */
    companion object {
        const val STYLE_PLAIN = 1
        const val STYLE_RIGHT_WRONG = 2
        const val STYLE_BORDERED = 3
        const val STYLE_BOLD = 4
    }

}
