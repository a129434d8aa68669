/*
 * A plain holder that marks itself non-recyclable, so RecyclerView never reuses its view.
 */
package com.lorlanex.android.tiku.common.ui.question.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuestionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    init {
        setIsRecyclable(false)
    }
}
