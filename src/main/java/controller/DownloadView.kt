/*
 * Receives a download controller's results on the material page: loaded tree nodes or file lists,
 * status changes, deletions, and when to show or hide the loading dialog.
 */
package controller

import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import filelist.FileItem

/** The page a download controller reports to. */
interface DownloadView {

    fun onDataChanged(success: Boolean)

    fun onTreeNodesLoaded(treeNodes: List<TreeNode<*>>, reLoad: Boolean, hasCached: Boolean)

    /**
     * LocalDownloadController calls this with reLoad false after listing its folder.
     */
    fun onFileListLoaded(fileList: List<FileItem<*>>, reLoad: Boolean)

    fun onDownloadStatusChanged(fileList: List<FileItem<*>>)

    /**
     * From LocalDownloadController, this is true only when every file in the batch was deleted.
     */
    fun onFilesDeleted(success: Boolean)

    fun showLoadingDialog()

    fun hideLoadingDialog()
}
