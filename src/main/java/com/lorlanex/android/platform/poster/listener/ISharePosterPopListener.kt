package com.lorlanex.android.platform.poster.listener

import com.lorlanex.android.platform.share.ShareListener

/** A share listener of the poster sheet, which also hears the poster images saved for Xiaohongshu. */
interface ISharePosterPopListener : ShareListener {
    fun onXhsClick(paths: List<String>)
}
