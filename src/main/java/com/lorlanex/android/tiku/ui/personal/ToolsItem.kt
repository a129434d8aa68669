package com.lorlanex.android.tiku.ui.personal

import androidx.annotation.DrawableRes

/**
 * A data class, so two items with the same id, drawable and title compare equal.
 */
data class ToolsItem(
        val id: Int,
        @DrawableRes val drawableResId: Int,
        val title: String
)
