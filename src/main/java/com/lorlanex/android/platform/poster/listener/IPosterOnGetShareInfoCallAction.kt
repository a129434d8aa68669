package com.lorlanex.android.platform.poster.listener

import android.graphics.Bitmap
import com.lorlanex.android.platform.share.handler.ShareHandler

/** The poster sheet's content: besides the shared bitmap, each poster page without its bottom. */
interface IPosterOnGetShareInfoCallAction : ShareHandler.ShareContentProvider {
    val shareBitmapWithoutBottom: List<Bitmap>?
}
