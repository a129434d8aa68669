/*
 * Plain data for a button: a label, a style and a bold flag that isBoldText exposes read-only.
 */
package com.lorlanex.android.platform.model

open class ButtonItem @JvmOverloads constructor(
    open var name: String? = "",
    open var buttonType: ButtonStyle? = ButtonStyle.TYPE_POSITIVE
) {
    open var boldText = false

    val isBoldText: Boolean
        get() = boldText
}
