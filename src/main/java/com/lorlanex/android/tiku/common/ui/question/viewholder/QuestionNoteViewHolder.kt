/*
 * Shows a note as a comment row, building on QuestionCommentViewHolder. bindData sets whether the
 * topic and the add button are shown, lets the parent fill in the content through
 * onBindViewHolder, and then calls onApplyTheme. onApplyTheme recolours the text, picks the like
 * icon and chooses the row background. Add-button clicks go to onAddClicked on the listener, and
 * nicknames fall back to one built from the uid.
 */
package com.lorlanex.android.tiku.common.ui.question.viewholder

import databinding.QuestionCommentBinding
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.ui.question.QuestionCommentViewHolder
import com.lorlanex.android.tiku.model.QuestionComment
import com.lorlanex.android.tiku.theme.Themeable
import com.lorlanex.android.tiku.theme.ThemePlugin

class QuestionNoteViewHolder(val binding: QuestionCommentBinding,
                             val itemEventListener: OnNoteItemEventListener) :
        QuestionCommentViewHolder(binding,itemEventListener), Themeable {

    init {
        binding.addButton.setOnClickListener {
            itemEventListener.onAddClicked(it)
        }
    }

    override fun applyTheme() {
        themePlugin.applyTextColor(binding.topicText, R
            .color.hqwx_color_text_base)
        themePlugin.applyTextColor(binding.timeText, R.color.hqwx_color_text_base)
        themePlugin.applyTextColor(binding.nameText, R.color.hqwx_color_text_base)
        themePlugin.applyTextColor(binding.contentText, R.color.hqwx_color_text_base)
    }

    /**
     * A null comment returns at once and changes nothing, so the row keeps whatever it showed
     * before.
     */
    fun bindData(comment: QuestionComment?, type: Int, isShowTopic: Boolean,
                 isShowMaxOnRightTop: Boolean) {
        if (comment == null) {
            return
        }
        if (isShowTopic) {
            binding.topicText.visibility = View.VISIBLE
            binding.addButton.visibility = View.VISIBLE
        }else{
            binding.topicText.visibility= View.GONE
            binding.addButton.visibility= View.GONE
        }
        val context = binding.root.context
        // The parent binds the content first and theming runs afterwards, so the theme colours are
        // set last.
        onBindViewHolder(context, comment, type)

        onApplyTheme(comment, isShowTopic, isShowMaxOnRightTop)
    }

    fun onApplyTheme(questionComment: QuestionComment, isShowTopic: Boolean, isShowMaxOnRightTop: Boolean) {
        Log.i("QuestionNoteViewHolder", "onApplyTheme: ")
        applyTheme()
        // A liked note always gets the highlighted icon; otherwise the icon depends on the theme,
        // with the night icon used for any mode other than DAY.
        if (questionComment?.isLike!!) {
            binding.likeIcon.setImageResource(R.drawable.ic_notes_good_highlighted)
        } else {
            when (themePlugin.themeMode) {
                ThemePlugin.ThemeMode.DAY -> binding.likeIcon.setImageResource(R.drawable.ic_notes_good)
                else -> binding.likeIcon.setImageResource(R.drawable.ic_notes_good_night)
            }
        }
        // Background choice in order of precedence: the topic row, then the highlight for
        // isShowMaxOnRightTop, then a plain colour that is white in DAY mode and
        // hqwx_comment_item_bg in any other mode.
        if (isShowTopic) {
            themePlugin.applyBackgroundDrawable(binding.root,
                R.drawable.bg_comment_comment_item_filled)
        } else if (isShowMaxOnRightTop) {
            themePlugin.applyBackgroundDrawable(binding.root, R.drawable.bg_haoke_highlight_filled)
        } else {
            if (themePlugin.themeMode === ThemePlugin.ThemeMode.DAY) {
                binding.root.setBackgroundColor(Color.WHITE)
            } else {
                binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.hqwx_comment_item_bg))
            }
        }
    }

    override fun isThemeEnable(): Boolean {
        return true
    }

    override fun getThemePlugin(): ThemePlugin {
        return ThemePlugin.getInstance()
    }

    /**
     * A null or empty name falls back to the uid, so uid 7 gives "hq_7".
     */
    override fun onGetNickname(comment: QuestionComment): String {
        return comment.name
            .takeIf { it.isNullOrEmpty().not() }
            ?: "hq_" + comment.uid
    }

    /**
     * Adds the add-button callback to the base comment item events.
     */
    interface OnNoteItemEventListener : QuestionCommentViewHolder.ItemEventListener {
        fun onAddClicked(view: View)
    }
}
