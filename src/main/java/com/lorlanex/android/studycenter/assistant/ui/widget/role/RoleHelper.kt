/*
 * Reads the stored role for the current user id on every bind rather than caching it. Role 2 gives
 * the second avatar and the second name, and any other value gives the first ones.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.role

import android.widget.ImageView
import android.widget.TextView
import com.lorlanex.android.studycenter.assistant.ui.utils.AssistantPrefs
import res.R
import com.lorlanex.android.tiku.utils.UserHelper

/** Shows the assistant's role that the user picked (AssistantPrefs): its avatar and its name. */
object RoleHelper {

    private fun role(view: android.view.View): Int =
        AssistantPrefs.getRole(view.context, UserHelper.getUserId().toLong())

    @JvmStatic
    fun bindAvatar(imageView: ImageView) {
        imageView.setImageResource(if (role(imageView) == 2) R.drawable.assistant_figure_avatar_two else R.drawable.assistant_figure_avatar_one)
    }

    @JvmStatic
    fun bindRoleName(textView: TextView) {
        textView.text = if (role(textView) == 2) "藤藤老师" else "青青老师"
    }
}
