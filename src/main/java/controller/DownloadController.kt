package controller

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import com.velrono.data.courseschedule.entity.StageDetailInfo
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes
import filelist.FileItem

/**
 * Loads, opens, downloads and deletes the files of a material page. The course and download
 * members are for controllers of materials still to be downloaded; one of downloaded files needs none.
 */
interface DownloadController {

    fun parseIntent(intent: Intent)

    fun attachView(view: DownloadView)

    fun setCourseInfo(
        product: SCCourseDownloadGoodsListRes.ProductsDTO?,
        details: CSProDownloadMaterialRes.Details?,
        stage: StageDetailInfo?
    ) {
    }

    fun setDownloadManager(downloadManager: DownloadManager?) {}

    fun loadData()

    fun updateStatus(fileList: List<FileItem<*>>) {}

    /** The files still downloading, shown on the page's badge. */
    fun getCount(fileList: List<FileItem<*>>): Int = 0

    fun getTotalSize(fileList: List<FileItem<*>>): Long

    fun openFile(item: FileItem<*>, activity: Activity)

    fun download(fileList: List<FileItem<*>>, activity: Activity) {}

    fun delete(fileList: List<FileItem<*>>)

    fun onDestroy() {}
}
