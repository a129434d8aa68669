package com.lorlanex.android.studycenter.assistant.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lorlanex.android.studycenter.assistant.ui.widget.role.RoleHelper

/** The assistant's avatar over the chat dialog: shown as it greets, taken away when the chat goes on. */
class AssistantAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun showAvatar() {
        RoleHelper.bindAvatar(this)
        visibility = VISIBLE
    }

    fun resetAvatar() {
        visibility = GONE
    }
}
