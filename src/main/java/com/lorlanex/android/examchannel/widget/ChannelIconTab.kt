package com.lorlanex.android.examchannel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lorlanex.android.examchannel.model.IChannelIcon
import session.UserSession

/**
 * A channel's row of icons: one entry per icon, at least minVisibleItem wide slots, in rows of that many;
 * a tap opens the icon's link through the app's url handlers.
 */
class ChannelIconTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var minVisibleItem = 4
    private var icons: List<IChannelIcon?> = emptyList()
    private var rows = 1

    init {
        orientation = VERTICAL
    }

    fun submitList(list: List<IChannelIcon?>, rows: Int) {
        icons = list
        this.rows = rows
    }

    /** Lays the submitted icons out again. */
    fun init() {
        removeAllViews()
        val perRow = maxOf(minVisibleItem, (icons.size + rows - 1) / rows)
        icons.chunked(perRow).forEach { chunk ->
            val row = LinearLayout(context)
            chunk.forEach { icon ->
                val view = TextView(context)
                view.gravity = Gravity.CENTER
                view.text = icon?.title
                if (icon != null && icon.iconRes != 0) {
                    view.setCompoundDrawablesWithIntrinsicBounds(0, icon.iconRes, 0, 0)
                }
                view.setOnClickListener { UserSession.getInstance().openUrl(it.context, icon?.url) }
                row.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            repeat(perRow - chunk.size) { row.addView(TextView(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
