package listener

import android.graphics.Bitmap
import android.view.View
import com.lorlanex.android.platform.model.ShareType

/** Shows a generated picture (a view or a bitmap) in the share sheet, with its channels. */
interface ShareViewListener {
    fun handleGeneratePic(newContentView: View, datas: List<ShareType>)

    fun handleGeneratePic(shareBitmap: Bitmap, datas: List<ShareType>)
}
