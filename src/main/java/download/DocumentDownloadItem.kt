package download

import android.app.DownloadManager
import com.lorlanex.android.tiku.ui.material.data.DocumentsRes

/** A package's document with the state of its download (id, DownloadManager status, local URI). */
class DocumentDownloadItem(val document: DocumentsRes.DataBean) {
    var downloadId: Long = -1
    var downloadStatus: Int = -1
    var filePath: String? = null

    /** Not (yet) downloaded in full: can still be chosen for download. */
    val isUncached: Boolean
        get() = downloadStatus != DownloadManager.STATUS_SUCCESSFUL
}
