/*
 * Builds the material list for an activity by fetching its documents and merging in local download
 * state, and refreshes that state for one finished download. loadMaterialPack wraps each document
 * in a DocumentDownloadItem and finds a saved download record by file URL in the local DAO. It
 * then queries Android's DownloadManager by that record's id for the current status and local URI.
 * cacheMaterials repeats the DownloadManager lookup for items tied to a single download id and
 * changes them in place. Each cursor is closed after use.
 */
package com.lorlanex.android.tiku.ui.material

import android.app.DownloadManager
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.TikuApp
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.storage.dao.DownloadFileDao
import com.lorlanex.android.tiku.ui.material.data.DocumentsRes
import com.lorlanex.android.tiku.utils.UserHelper
import download.DocumentDownloadItem
import io.reactivex.Observable

class MaterialPackageDetailPresenterImpl<V : MaterialContract.MaterialListView> constructor(
    private val iTikuApi: ITikuApi,
    private val downloadManager: DownloadManager
) : BasePresenter<V>(),
    MaterialContract.MaterialListPresenter<V> {

    /**
     * The whole input list is emitted, but handleDocumentsUpdated only calls onRefresh, so the new
     * status reaches the view only through the changed item objects.
     */
    override fun cacheMaterials(documents: List<DocumentDownloadItem>, downloadId: Long) {
        val getDownloadFileObervable = Observable.create<List<DocumentDownloadItem>> {
            it.run {
                val documentsUpdate = ArrayList<DocumentDownloadItem>()
                //筛选出下载id与本次下载一致的documents
                for (document in documents) {
                    if (document.downloadId == downloadId) {
                        documentsUpdate.add(document)
                    }
                }

                // All matching items share downloadId, so each one receives the same status and
                // local URI; if the cursor has no row, an item keeps its previous values.
                for (document in documentsUpdate) {
                    val downloadDbHelper = downloadManager
                        .query(DownloadManager.Query().setFilterById(downloadId))
                    if (downloadDbHelper.moveToFirst()) {
                        val downloadPath = downloadDbHelper.getString(downloadDbHelper.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val downloadStatus = downloadDbHelper.getInt(downloadDbHelper.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        document.downloadStatus = downloadStatus
                        document.filePath = downloadPath
                    }
                    downloadDbHelper.close()
                }

                onNext(documents)
                onComplete()
            }
        }

        getDownloadFileObervable.subscribeSafely(
            compositeSubscription,
            mvpView,
            next = {
                handleDocumentsUpdated(it)
            },
            error = {
                handleDocumentsUpdateError(it)
            })
    }

    override fun loadMaterialPack(activityId: Long) {

        val netObservable = iTikuApi.getDocuments(UserHelper.getAuthorization(), activityId).flatMap { documentsRes ->

            return@flatMap buildDocumentsWithDownloadState(documentsRes)
        }

        netObservable.subscribeSafely(compositeSubscription, mvpView, next = {
            showDocuments(it)

        }, error = {
            showDocumentsError(it)

        })
    }

    private fun buildDocumentsWithDownloadState(documentsRes: DocumentsRes): Observable<List<DocumentDownloadItem>> {
        //构造DocumentDownloadItem，对于已下载的文件，填入下载状态和存储路径
        val documentDownloadItems = ArrayList<DocumentDownloadItem>()
        // A failed or empty response produces an empty list instead of an error, so the view
        // receives an empty material list.
        if (documentsRes.isSuccessful && documentsRes.data.isNotEmpty()) {
            val downloadFileDao = TikuApp.getInstance().getDownloadFileDao()

            for (document in documentsRes.data) {
                val documentDownloadItem = DocumentDownloadItem(document)

                val downloadFiles = downloadFileDao.queryBuilder()
                    .where(DownloadFileDao.Properties.FileUrl.eq(document.documentUrl))
                    .list()
                //如果本地有该文档的下载记录，查询下载系统中最新状态
                if (downloadFiles.isNotEmpty()) {
                    // When several records share the URL, only the first one returned is used.
                    val downloadFile = downloadFiles[0]
                    val downloadId = downloadFile.downloadId
                    val downloadDbHelper = downloadManager
                        .query(DownloadManager.Query().setFilterById(downloadId))
                    // If DownloadManager has no row for the id, the item keeps its defaults,
                    // including its downloadId.
                    if (downloadDbHelper.moveToFirst()) {
                        val downloadPath = downloadDbHelper.getString(downloadDbHelper.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val downloadStatus = downloadDbHelper.getInt(downloadDbHelper.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        documentDownloadItem.downloadId = downloadId//设置下载id
                        documentDownloadItem.downloadStatus = downloadStatus//设置下载下载状态
                        documentDownloadItem.filePath = downloadPath//设置文件存储路径

                    }
                    downloadDbHelper.close()
                }

                documentDownloadItems.add(documentDownloadItem)
            }
        }

        // The list is built synchronously inside flatMap and wrapped with just, so a DAO or cursor
        // exception surfaces as the stream's error.
        return Observable.just(documentDownloadItems)

    }
    private fun handleDocumentsUpdated(it: List<DocumentDownloadItem>) {
        mvpView.onRefresh()
    }

    private fun handleDocumentsUpdateError(it: Throwable) {
        mvpView.onError(it)
    }

    private fun showDocuments(it: List<DocumentDownloadItem>) {
        mvpView.showMaterialList(it)
    }

    private fun showDocumentsError(it: Throwable) {
        // Load errors are reported through showLoadMoreError.
        mvpView.showLoadMoreError(it)

    }
}
