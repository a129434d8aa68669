/*
 * Holds an ordered list of poster elements and builds either the bottom view or the main view for
 * the element at a given index, returning null when the index is past the end.
 */
package com.lorlanex.android.platform.poster.model

import android.content.Context
import android.view.View
import android.view.ViewGroup

class ScenePoster(val elements: MutableList<PosterElement> = mutableListOf()) {

    fun generateBottomView(context: Context, container: ViewGroup, index: Int): View? {
        if (elements.size > index) {
            return elements[index].getBottomView(context, container)
        }
        return null
    }

    fun generateView(context: Context, container: ViewGroup, index: Int): View? {
        if (elements.size > index) {
            return elements[index].getView(context, container)
        }
        return null
    }
}
