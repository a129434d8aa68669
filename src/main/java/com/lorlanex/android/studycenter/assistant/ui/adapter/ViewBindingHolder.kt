/*
 * Holds a MessageItemBinding and passes its root view to BaseViewHolder2.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.MessageItemBinding

class ViewBindingHolder(val binding: MessageItemBinding) : BaseViewHolder2(binding.root)
