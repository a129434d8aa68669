package com.lorlanex.android.ai.viewholder

import android.view.View
import com.lorlanex.android.platform.widgets.BaseViewHolder2

/** A row of the assistant's chat that shows one message content. */
open class MessageViewHolder(itemView: View) : BaseViewHolder2(itemView)
