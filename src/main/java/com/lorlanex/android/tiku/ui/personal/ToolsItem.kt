/*
 * Immutable id, drawable and title record; @get:JvmName gives Java callers getters such as
 * getIdValue.
 */
package com.lorlanex.android.tiku.ui.personal

import androidx.annotation.DrawableRes

data class ToolsItem(
        @get:JvmName("getIdValue") val id: Int,
        @get:JvmName("getDrawableResValue") @DrawableRes val drawableResId: Int,
        @get:JvmName("getTitleValue") val title: String
)
