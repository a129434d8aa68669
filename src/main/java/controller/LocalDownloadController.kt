/*
 * Lists the files of one folder under the app's storage directory, named by the intent, and
 * reports them to the attached view. Until a view is attached, the results of loadData and delete
 * go nowhere. Each item carries its File as data, which openFile and delete cast back.
 */
package controller

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.context.AppContextHolder
import com.lorlanex.android.tiku.ui.pdf.PdfViewActivity
import filelist.FileItem
import storage.StorageHelper
import java.io.File

/** The downloaded files of one folder of the app's storage: listed by name, opened in the PDF viewer, deleted. */
class LocalDownloadController : DownloadController {

    private var view: DownloadView? = null
    private var folderName = ""

    override fun parseIntent(intent: Intent) {
        folderName = intent.getStringExtra("extra_folder_name") ?: ""
    }

    override fun attachView(view: DownloadView) {
        this.view = view
    }

    override fun loadData() {
        val context = AppContextHolder.getAppContext()
        val root = StorageHelper.getInstance(context, context.packageName).getStorage(context)?.dir
        // A missing storage root or folder gives an empty list. Only plain files are kept, sorted
        // by name before the ids are assigned; for example, b.pdf and a.pdf become a.pdf with id 0
        // and b.pdf with id 1.
        val files = root?.let { File(it, folderName).listFiles() }.orEmpty().filter { it.isFile }.sortedBy { it.name }
        view?.onFileListLoaded(files.mapIndexed { i, file -> FileItem(i.toLong(), file.name, file.length(), file) }, false)
    }

    override fun getTotalSize(fileList: List<FileItem<*>>): Long = fileList.sumOf { it.size }

    override fun openFile(item: FileItem<*>, activity: Activity) {
        PdfViewActivity.start(activity, Uri.fromFile(item.data as File).toString(), item.name, false)
    }

    override fun delete(fileList: List<FileItem<*>>) {
        // Every file is tried, because map runs before all. The result is true only if each delete
        // succeeded, and it is also true for an empty list.
        view?.onFilesDeleted(fileList.map { (it.data as File).delete() }.all { it })
    }
}
