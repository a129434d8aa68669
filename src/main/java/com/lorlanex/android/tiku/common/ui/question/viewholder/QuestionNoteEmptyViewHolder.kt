/*
 * Holds the empty-notes row in a list: it shows the empty text and the add button, and passes
 * add-button clicks to the listener given to the constructor. Text and background colours come
 * from the shared ThemePlugin, but applyTheme is not called anywhere in this class.
 */
package com.lorlanex.android.tiku.common.ui.question.viewholder

import databinding.QuestionNoteEmptyBinding
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.theme.Themeable
import com.lorlanex.android.tiku.theme.ThemePlugin

class QuestionNoteEmptyViewHolder(val binding: QuestionNoteEmptyBinding,
                                  private val addNoteClickListener: (View) -> Unit) :
    RecyclerView.ViewHolder(binding.root), Themeable {

    init {
        // Both views are forced visible when the holder is created, whatever the layout declares.
        binding.emptyText.visibility = View.VISIBLE
        binding.addNoteButton.visibility = View.VISIBLE
        binding.addNoteButton.setOnClickListener {
            addNoteClickListener.invoke(it)
        }
    }

    override fun applyTheme() {
        themePlugin.applyTextColor(binding.emptyText, R
            .color.hqwx_color_text_base)
        themePlugin.applyBackgroundColor(binding.root, R.color.hqwx_color_separator)
        themePlugin.applyTextColor(binding.tipText, R.color.hqwx_color_text_base)
    }

    override fun isThemeEnable(): Boolean {
        return true
    }

    override fun getThemePlugin(): ThemePlugin {
        return ThemePlugin.getInstance()
    }
}
