/*
 * Paints a text-only answer-card cell. bind chooses a text color and a background drawable from
 * the card's answer state, following one of four style codes, and then sets the card's label. The
 * card is kept in the item view's tag for click handling, and a null card only clears that tag. It
 * uses the same branching as ItemAnswerCardViewHolder, but with drawables instead of progress-view
 * colors.
 */
package com.lorlanex.android.tiku.ui.exercise.answercard

import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.model.view.IAnswerCard
import com.lorlanex.android.tiku.theme.ThemePlugin
import databinding.ItemAnswerCardTextBinding

class TextAnswerCardViewHolder(private val binding: ItemAnswerCardTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(card: IAnswerCard?, style: Int = STYLE_PLAIN) {
        itemView.tag = card
        card ?: return

        when (style) {
            STYLE_PLAIN -> {
                // Any card not flagged unfinished falls to the else branch, where right is tested
                // before wrong. A card that is neither right nor wrong keeps the previous row's
                // look, since nothing resets its text color or background.
                if (card.isAnswerUnFinish) {
                    ThemePlugin.getInstance().applyTextColor(binding.tvItemText, R.color.exercise_base_main)
                    binding.tvItemText.setBackgroundResource(R.drawable.selector_item_answer_card_normal)
                } else {
                    if (card.isAnswerRight) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.exercise_tip_right))
                        binding.tvItemText.setBackgroundResource(R.drawable.item_answer_card_right)
                    } else if (card.isAnswerWrong) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.exercise_tip_wrong))
                        binding.tvItemText.setBackgroundResource(R.drawable.item_answer_card_wrong)
                    }
                }
            }

            STYLE_RIGHT_WRONG -> {
                // Here finished and unfinished are tested separately, so a card with neither flag
                // gets only its label.
                if (card.isAnswerFinish) {
                    if (card.isAnswerRight) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.exercise_tip_right))
                        binding.tvItemText.setBackgroundResource(R.drawable.item_answer_card_right)
                    } else if (card.isAnswerWrong) {
                        binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.exercise_tip_wrong))
                        binding.tvItemText.setBackgroundResource(R.drawable.item_answer_card_wrong)
                    }
                } else if (card.isAnswerUnFinish) {
                    ThemePlugin.getInstance().applyTextColor(binding.tvItemText, R.color.exercise_base_main)
                    binding.tvItemText.setBackgroundResource(R.drawable.selector_item_answer_card_normal)
                }
            }

            STYLE_BORDERED -> {
                // All finished cards share the border drawable and white text, whatever their
                // correctness.
                if (card.isAnswerFinish) {
                    binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(R.color.app_base_white))
                    binding.tvItemText.setBackgroundResource(R.drawable.item_answer_card_border)
                } else if (card.isAnswerUnFinish) {
                    ThemePlugin.getInstance().applyTextColor(binding.tvItemText, R.color.exercise_base_main)
                    binding.tvItemText.setBackgroundResource(R.drawable.selector_item_answer_card_normal)
                }
            }

            STYLE_BOLD -> {
                // Bold is applied before the state check, so answered and unanswered cards alike
                // are bold.
                binding.tvItemText.paint.isFakeBoldText = true
                if (card.isAnswerFinish) {
                    binding.tvItemText.setTextColor(binding.tvItemText.resources.getColor(android.R.color.white))
                    binding.tvItemText.setBackgroundResource(R.drawable.look_myanser_selected)
                } else if (card.isAnswerUnFinish) {
                    ThemePlugin.getInstance().applyTextColor(binding.tvItemText, R.color.exercise_base_main)
                    binding.tvItemText.setBackgroundResource(R.drawable.look_myanser_normal)
                }
            }
        }
        // The label is set for every non-null card, even when the style code matches no branch.
        binding.tvItemText.text = card.getAnswerCardItemText()
    }

    companion object {
        /**
         * These values equal ItemAnswerCardViewHolder's codes, and AnswerCardPairViewHolder reads
         * STYLE_BOLD from here.
         */
        const val STYLE_PLAIN = 1
        const val STYLE_RIGHT_WRONG = 2
        const val STYLE_BORDERED = 3

        // 加粗样式
        const val STYLE_BOLD = 4
    }

}
