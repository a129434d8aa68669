package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import com.lorlanex.android.platform.widgets.AbstractSelectAdapter

/** One reason a user may give for disliking an answer; checked while chosen. */
class UnlikeReasonItem(val index: Int, val content: String) : AbstractSelectAdapter.SelectItem {
    override var isChecked: Boolean = false
}
