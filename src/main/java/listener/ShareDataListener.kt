package listener

import android.graphics.Bitmap

/** Gives the bitmap that a share sends. */
interface ShareDataListener {
    fun getShareBitmap(): Bitmap?
}
