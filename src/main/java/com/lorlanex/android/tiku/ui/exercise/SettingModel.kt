/*
 * Mutable holder of the three answering flags that SettingManager reads and writes.
 */
package com.lorlanex.android.tiku.ui.exercise

import androidx.annotation.Keep

@Keep
data class SettingModel(
    var isAutoSwitch: Boolean = true,
    var isShowAnswer: Boolean = false,
    var isRecitation: Boolean = false,
)
