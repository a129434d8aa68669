package com.lorlanex.android.platform.poster.model

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** One page of a share poster: its body view and the view at its bottom (e.g. the app's code). */
interface PosterElement {
    fun getView(context: Context, container: ViewGroup): View?

    fun getBottomView(context: Context, container: ViewGroup): View?
}
