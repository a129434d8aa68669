/*
 * A TagNode that also carries a position and optional background, highlight and text colours.
 * addAttributes adds each map entry through addAttribute, and does nothing when the map is null.
 */
package com.lorlanex.android.studycenter.memorycard.widget

import kotlin.jvm.JvmOverloads

import org.htmlcleaner.TagNode

class HqTagNode @JvmOverloads constructor(name: String?, var position: Int, var backgroundColor: Int? = null) : TagNode(name) {
    var highlightColor: Int? = null
    var textColor: Int? = null
    override fun toString(): String {
        return "HqTagNode{= name=$name}"
    }

    fun addAttributes(attributes: Map<String, String>?) {
        attributes?.forEach { (key, value) -> addAttribute(key, value) }
    }

}
