/*
 * Lets the user choose between a female and a male assistant figure and then confirm the choice.
 * bind stores the AssistantConfig as the root view's tag and styles both option containers from
 * its isFemale and isMale flags. Tapping the unselected option changes the config in place through
 * its setter and binds it again, so the styling follows the new choice. Confirm passes the same
 * config object to the listener, but only when one of the two figures is set.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import databinding.ConfigItemBinding

class AssistantConfigViewHolder(
    val binding: ConfigItemBinding,
    var listener: OnConfigSelectedListener? = null
) : BaseViewHolder2(binding.root) {

    init {
        // If neither isFemale nor isMale is true, confirm does nothing.
        binding.tvConfirm.setOnClickListener { v: View? ->
            val config =
                binding.root.tag as? AssistantConfigRes.AssistantConfig ?: return@setOnClickListener
            if (config.isFemale) {
                listener?.onConfigChosen(config)
            } else if (config.isMale) {
                listener?.onConfigChosen(config)
            }
        }

        binding.clFemale.setOnClickListener { v: View? ->
            val config =
                binding.root.tag as? AssistantConfigRes.AssistantConfig ?: return@setOnClickListener
            // Tapping the option that is already selected changes nothing.
            if (config.isFemale) {
                return@setOnClickListener
            }
            // The tagged config object itself is changed, so anything else that holds it sees the
            // new figure.
            config.setAssistantFigureIdToFeMale()
            this.bind(config)
        }

        binding.clMale.setOnClickListener { v: View? ->
            val config =
                binding.root.tag as? AssistantConfigRes.AssistantConfig ?: return@setOnClickListener
            if (config.isMale) {
                return@setOnClickListener
            }
            config.setAssistantFigureIdToMale()
            this.bind(config)
        }
    }

    /**
     * Used for both the female and the male container and label, despite the parameter names.
     */
    private fun applyGenderStyle(
        isSelected: Boolean,
        clFemale: CanvasClipConst,
        tvFemale: TextView
    ) {
        if (isSelected) {
            tvFemale.setTextColor("#4F46E5".toColorInt())

            // The selected style clears the border and switches to background type 3 with start
            // and end gradient colors.
            clFemale.setBorderColor(Color.TRANSPARENT)
            clFemale.setBgType(3)
            clFemale.setBgGradientSColor("#E8F4FF".toColorInt())
            clFemale
                .setBgGradientEColor("#E5E5FF".toColorInt())
                .applyStyle()
        } else {
            // The unselected style goes back to background type 0 and sets a border color instead.
            clFemale.setBgType(0)
            tvFemale.setTextColor("#3F3F3F".toColorInt())

            clFemale
                .setBorderColor("#264F46E5".toColorInt())
                .applyStyle()
        }
    }

    override fun bind(data: Any?) {
        super.bind(data)
        val config = if ((data is AssistantConfigRes.AssistantConfig)) {
            data
        } else {
            null
        }
        // Data that is not a config returns here, leaving the previous tag and styling unchanged.
        if (config == null) {
            return
        }
        binding.root.tag = config

        val isFemale: Boolean = config.isFemale
        val clFemale: CanvasClipConst = binding.clFemale
        val tvFemale: TextView = binding.tvFemale
        applyGenderStyle(isFemale, clFemale, tvFemale)

        val isMale = config.isMale
        val clMale = binding.clMale
        val tvMale = binding.tvMale
        applyGenderStyle(isMale, clMale, tvMale)
    }

    interface OnConfigSelectedListener {
        fun onConfigChosen(data: AssistantConfigRes.AssistantConfig)
    }
}
