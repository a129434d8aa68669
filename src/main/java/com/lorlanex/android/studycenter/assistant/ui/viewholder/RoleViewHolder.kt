/*
 * Shows one role's avatar, name and description, and reports a click on the whole cell along with
 * the bound role.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import com.bumptech.glide.Glide
import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.studycenter.assistant.data.response.RoleListRes
import databinding.ItemRoleBinding

class RoleViewHolder(
    val binding: ItemRoleBinding,
    var listener: OnRoleClickListener? = null
) : MessageViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            // The role comes from the tag set in bind, so a click before any Role has been bound
            // does nothing.
            val role = binding.root.tag as? RoleListRes.Role ?: return@setOnClickListener
            listener?.onRoleClick(role)
        }
    }

    override fun bind(bean: Any?) {
        super.bind(bean)
        val role = bean as? RoleListRes.Role ?: return
        Glide.with(binding.root.context).load(role.avatar).into(binding.ivAvatar)
        binding.tvDescription.text = role.description
        binding.tvName.text = role.name
        // The tag is set last, and the click handler reads it.
        binding.root.tag = role
    }

    interface OnRoleClickListener {
        fun onRoleClick(role: RoleListRes.Role)
    }
}
