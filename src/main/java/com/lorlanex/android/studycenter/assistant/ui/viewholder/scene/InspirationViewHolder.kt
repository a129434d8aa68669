package com.lorlanex.android.studycenter.assistant.ui.viewholder.scene

import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes

/** A suggested question in the chat. */
object InspirationViewHolder {
    interface Listener {
        fun onInspirationClick(item: InspirationRes.Inspiration)
    }
}
