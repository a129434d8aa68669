/*
 * Zip function that writes the cover, avatar and code bitmaps onto the already-built
 * ShareLiveCircleModel and returns that same instance, so URLs and images travel together.
 */
package com.zaltenex.edu.module.share.view

import android.graphics.Bitmap
import io.reactivex.functions.Function3

internal class ShareBitmapCombiner(private val model: ShareLiveCircleModel) :
    Function3<Bitmap, Bitmap, Bitmap, ShareLiveCircleModel> {
    override fun apply(coverBitmap: Bitmap, avatarBitmap: Bitmap, miniProgramCodeBitmap: Bitmap): ShareLiveCircleModel {
        model.coverBitmap = coverBitmap
        model.avatarBitmap = avatarBitmap
        model.miniProgramCodeBitmap = miniProgramCodeBitmap
        return model
    }
}
