/*
 * Builds a vertical white menu in code, with one TextView per teacher. bindConfig stores the
 * current config and marks the matching option. A click on an option changes that stored config in
 * place and passes the same object to the listener. Clicks do nothing until bindConfig has run,
 * because there is no config to change.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes

/** The assistant header's menu: the two teachers to pick from; the one picked goes to the listener. */
class ScAssistantHeaderChangeConfigLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface ConfigChangeListener {
        fun onConfigChanged(config: AssistantConfigRes.AssistantConfig)
    }

    private var listener: ConfigChangeListener? = null
    private var config: AssistantConfigRes.AssistantConfig? = null
    /**
     * Each lambda only sets the figure id on the config it is given. The marked option changes
     * only when bindConfig runs again.
     */
    private val female = option("青青老师") { it.setAssistantFigureIdToFeMale() }
    private val male = option("藤藤老师") { it.setAssistantFigureIdToMale() }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(female)
        addView(male)
    }

    private fun option(name: String, pick: (AssistantConfigRes.AssistantConfig) -> Unit): TextView {
        // 14dp on every side, converted by density: at density 2 that is 28 px.
        val padding = (14 * resources.displayMetrics.density).toInt()
        return TextView(context).also {
            it.text = name
            it.gravity = Gravity.CENTER
            it.setPadding(padding, padding, padding, padding)
            it.setOnClickListener { _ ->
                val current = config ?: return@setOnClickListener
                pick(current)
                listener?.onConfigChanged(current)
            }
        }
    }

    fun setListener(listener: ConfigChangeListener) {
        this.listener = listener
    }

    /** Shows the user's config, its teacher marked. */
    fun bindConfig(config: AssistantConfigRes.AssistantConfig) {
        this.config = config
        female.isSelected = config.isFemale
        male.isSelected = config.isMale
        // The marked option takes the first colour and the other takes the second. Both stay
        // unmarked when the config is neither female nor male.
        female.setTextColor(if (config.isFemale) Color.parseColor("#FF4B7BF5") else Color.parseColor("#FF333333"))
        male.setTextColor(if (config.isMale) Color.parseColor("#FF4B7BF5") else Color.parseColor("#FF333333"))
    }
}
