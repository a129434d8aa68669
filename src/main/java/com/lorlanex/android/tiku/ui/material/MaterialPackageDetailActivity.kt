/*
 * Shows the documents of one material pack, lets the user download them one at a time or in a
 * batch, and opens finished ones in the PDF viewer. The pack id comes from the "pid" extra. The
 * presenter loads the list and hands it back through showMaterialList, which stores it in
 * documents. The inner adapter reads that same list directly, so every change ends with a notify
 * call. Downloads go through the system DownloadManager and are recorded in the DAO. A broadcast
 * receiver and downloadDocument both pass the new download id to presenter.cacheMaterials, and the
 * presenter can then refresh the rows through onRefresh.
 */
package com.lorlanex.android.tiku.ui.material

import databinding.ActivityMaterialPackageDetailBinding
import databinding.MaterialDocumentItemBinding
import download.DocumentDownloadItem
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.TikuApp
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.bean.DownloadFile
import com.lorlanex.android.tiku.storage.dao.DownloadFileDao
import com.lorlanex.android.tiku.ui.pdf.PdfViewActivity
import com.lorlanex.android.tiku.widgets.RecyclerEditableSwipeListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.yy.android.educommon.log.Logger
import java.io.File
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

class MaterialPackageDetailActivity : BaseActivity(), MaterialContract.MaterialListView {

    private lateinit var binding: ActivityMaterialPackageDetailBinding

    private lateinit var presenter: MaterialContract.MaterialListPresenter<MaterialContract.MaterialListView>
    private lateinit var adapter: DocumentsAdapter
    private lateinit var downloadManager: DownloadManager
    /**
     * Null until the presenter delivers the list; the adapter reports zero items until then, and
     * the receiver and the download paths skip the presenter call.
     */
    private var documents: List<DocumentDownloadItem>? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; it reacts to every completed download
     * broadcast, and the presenter is given the id and the current list.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // A null intent gives 0 and a missing extra gives -1, so the check below passes only
            // for a real download id.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: 0L
            if (id > 0) {
                documents?.let {
                    presenter.cacheMaterials(it, id)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaterialPackageDetailBinding.inflate(layoutInflater)

        // The status view doubles as a retry button: tapping it repeats the pack request.
        mLoadingDataStatusView = binding.statusView
        binding.statusView.setOnClickListener {
            loadDetail()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        adapter = DocumentsAdapter()
        binding.recyclerView.adapter = adapter
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        presenter = MaterialPackageDetailPresenterImpl(
            ApiFactory.getInstance().tikuApi,
            downloadManager
        )
        // The presenter is attached before loadDetail so that its results have a view to report
        // to.
        presenter.onAttach(this)

        loadDetail()

        setContentView(binding.root)

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Done after loadDetail so that a completion broadcast finds the presenter already
        // attached.
        ContextCompat.registerReceiver(this, downloadReceiver, filter, ContextCompat.RECEIVER_EXPORTED)

        binding.titleBar.setOnRightClickListener { v, titleBar ->
            toggleEditMode()
        }

        // Runs whenever the selection array is published; its size is the number of checked rows.
        // For example, with 3 downloadable documents, checking 2 gives "下载(2)" and "全选", while
        // checking all 3 switches the label to "取消全选". An empty selection disables the button.
        adapter.liveData.observe(this) {
            val size = it.size()
            if (size == 0) {
                binding.downloadButton.text = "下载"
                binding.downloadButton.isEnabled = false
            } else {
                binding.downloadButton.isEnabled = true
                binding.downloadButton.text = "下载(${size})"
            }
            if (size == adapter.countSelected()) {
                binding.selectAllButton.text = "取消全选"
            } else {
                binding.selectAllButton.text = "全选"
            }
        }

        binding.selectAllButton.setOnClickListener {
            adapter.toggleSelectAll()
            adapter.notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Selection keys are list positions, so each key indexes documents directly; afterwards
        // edit mode is left, which also clears the selection.
        binding.downloadButton.setOnClickListener {
            val select = adapter.liveData.value
            if (select != null) {
                for (i in 0 until select.size()) {
                    val key = select.keyAt(i)
                    val d = documents?.get(key)
                    if (d != null) {
                        downloadDocument(d)
                    }
                }
            }
            toggleEditMode()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Leaving edit mode clears the selection first, and the flag is flipped only after both
     * branches so the branch tests the old mode. The full rebind shows or hides every checkbox.
     */
    private fun toggleEditMode() {
        if (adapter.isEditMode) {
            adapter.unSelectAll()
            binding.titleBar.setRightText("批量下载")
            binding.bottomBar.visibility = View.GONE
        } else {
            binding.titleBar.setRightText("完成")
            binding.bottomBar.visibility = View.VISIBLE
        }
        adapter.isEditMode = !adapter.isEditMode
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy to match the registration in onCreate; the presenter
        // is detached last.
        unregisterReceiver(downloadReceiver)
        super.onDestroy()
        presenter.onDetach()
    }

    private fun loadDetail() {
        // Defaults to 0 when the activity was started without a pack id.
        val packId = intent.getLongExtra("pid", 0)
        presenter.loadMaterialPack(packId)
    }

    override fun onRefresh() {
        adapter.notifyDataSetChanged()
    }

    override fun onError(throwable: Throwable) {
        Logger.e(this, "onError: ", throwable)
    }

    override fun showLoadMoreError(throwable: Throwable) {
        Logger.e(this, "onGetDocumentError: ", throwable)
        ToastUtils2.showMessage(this, "获取资料失败")
    }

    /**
     * Replaces the list wholesale; the adapter has no copy of its own, so a full rebind is needed.
     */
    override fun showMaterialList(documents: List<DocumentDownloadItem>) {
        this.documents = documents
        adapter.notifyDataSetChanged()
    }

    /**
     * Documents without a URL are skipped silently. Otherwise the download id obtained here is
     * stored on the item, written to the DAO and passed to the presenter.
     */
    private fun downloadDocument(doc: DocumentDownloadItem) {
        if (doc.document.documentUrl.isNullOrEmpty()) {
            return
        }
        // The target file is named after the last path segment of the URL, so "…/files/a.pdf"
        // lands as a.pdf under tikuapp/material in the app's external downloads directory.
        val downloadFile = File(
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "/tikuapp/material/" + FilenameUtils.getName(doc.document.documentUrl)
        )
        val id: Long
        if (downloadFile.exists()) {
            // Already on disk: register it with the download manager as completed
            id = downloadManager.addCompletedDownload(
                doc.document.documentName, doc.document.documentName,
                false, "application/pdf", downloadFile.absolutePath, doc.document.documentSize, false
            )
        } else {
            // The download is hidden from the notification area and the Downloads UI, and it may
            // run over metered or roaming networks.
            val request = DownloadManager.Request(Uri.parse(doc.document.documentUrl))
                .setTitle(doc.document.documentName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationUri(Uri.fromFile(downloadFile))
                .setVisibleInDownloadsUi(false)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            id = downloadManager.enqueue(request)
        }
        // Setting a positive id here makes bind take the status branch for this row.
        doc.downloadId = id

        val downloadData = DownloadFile()
        downloadData.downloadId = id
        downloadData.fileUrl = doc.document.documentUrl
        TikuApp.getInstance().downloadFileDao.insert(downloadData)
        documents?.let {
            presenter.cacheMaterials(it, id)
        }

    }

    /**
     * An inner class, so it reads documents and calls downloadDocument and downloadManager from
     * the activity; selection state and swipe handling come from the base adapter.
     */
    inner class DocumentsAdapter :
        RecyclerEditableSwipeListAdapter<DocumentsAdapter.DocumentViewHolder>() {

        override fun getSwipeLayoutId(position: Int): Int {
            return R.id.u2
        }

        override fun getEditCount(): Int {
            return countSelected()
        }

        override fun getItemCount(): Int {
            return documents?.size ?: 0
        }

        /**
         * Selects only rows still marked uncached. Publishing the array afterwards lets the
         * observer in onCreate update both button labels.
         */
        override fun selectAll() {
            val count = itemCount
            for (i in 0 until count) {
                val uncache = documents?.get(i)?.isUncached
                if (uncache!!) {
                    mSelectArray.put(i, i)
                }
            }
            mLiveData.value = mSelectArray
        }

        // Number of documents that can still be downloaded (and so selected)
        fun countSelected(): Int {
            // Despite its name, this is the number of rows that can be selected, which the
            // observer compares with the selection size.
            return documents?.count { it.isUncached } ?: 0
        }

        override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
            documents?.get(position)?.let { holder.bind(it, position) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
            val binding = MaterialDocumentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DocumentViewHolder(binding)
        }

        inner class DocumentViewHolder(private val binding: MaterialDocumentItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                binding.actionButton.visibility = View.VISIBLE
                // The tag set in bind holds the row's item. In edit mode taps do nothing;
                // otherwise the tap starts the download or opens the cached PDF.
                binding.actionButton.setOnClickListener {
                    if (!isEditMode) {
                        val document = it.tag as DocumentDownloadItem
                        if (document.isUncached) {
                            downloadDocument(document)
                        } else {
                            PdfViewActivity.start(
                                it.context, document.filePath,
                                document.document.documentName, false
                            )
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // The row position is read from a tag that bind sets before it assigns isChecked,
                // so the programmatic check in bind also updates the selection for the right
                // position. Every change republishes the array to the observer.
                binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    val position = buttonView.getTag(R.id.c_) as Int?
                    position?.let {
                        if (isChecked) {
                            mSelectArray.put(it, it)
                        } else {
                            val index = mSelectArray.indexOfKey(it)
                            if (index > -1) {
                                mSelectArray.removeAt(index)
                            }
                        }
                        mLiveData.value = mSelectArray
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
                }

                // In edit mode, tapping a downloadable row toggles its checkbox, which runs the
                // checkbox listener above.
                itemView.setOnClickListener {
                    val document = it.tag as DocumentDownloadItem
                    if (mEditMode && document.isUncached) {
                        binding.checkBox.toggle()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // Swipe menu action: drop the download record and the downloaded file
                binding.deleteButton.setOnClickListener {
                    // The delete button's tag is the position set in bind.
                    val position = it.tag as Int
                    val d = documents?.get(position)
                    mItemManger.removeShownLayouts(binding.swipeLayout)
                    if (d != null) {
                        // The DownloadManager entry, the first DAO row with the same id, and the
                        // file are all removed. The file path is stored as a URI string, so only
                        // its path part is deleted.
                        downloadManager.remove(d.downloadId)
                        val dao = TikuApp.getInstance().downloadFileDao
                        val list = dao.queryBuilder()
                            .where(DownloadFileDao.Properties.DownloadId.eq(d.downloadId))
                            .list()
                        if (list.isNotEmpty()) {
                            dao.deleteByKey(list[0].id)
                        }
                        FileUtils.deleteQuietly(File(Uri.parse(d.filePath).path))
                        // Resetting these makes the row show as not downloaded when it is rebound
                        // below.
                        d.downloadId = -1
                        d.downloadStatus = -1
                        d.filePath = null
                    }
                    notifyItemChanged(position)
                    mItemManger.closeAllItems()

                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            fun bind(model: DocumentDownloadItem, position: Int) {
                binding.nameText.text = model.document.documentName
                binding.sizeText.text =
                    Formatter.formatShortFileSize(itemView.context, model.document.documentSize)

                // Checkboxes appear only in edit mode. Cached rows use INVISIBLE rather than GONE
                // so they keep the same layout as selectable rows.
                if (isEditMode) {
                    if (model.isUncached) {
                        binding.checkBox.visibility = View.VISIBLE
                    } else {
                        binding.checkBox.visibility = View.INVISIBLE
                    }
                } else {
                    binding.checkBox.visibility = View.GONE
                }
                // Swiping, which exposes the delete button, is turned back on only for successful
                // downloads outside edit mode.
                binding.swipeLayout.isSwipeEnabled = false
                // Rows without a download id, and pending, failed or unknown statuses, all share
                // the same "下载" look; only running and successful downloads look different.
                if (model.downloadId > 0) {
                    when (model.downloadStatus) {
                        DownloadManager.STATUS_PENDING -> {
                            binding.actionButton.text = "下载"
                            binding.actionButton.setBackgroundResource(R.drawable.bhp)
                            binding.actionButton.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.rk
                                )
                            )
                        }

                        DownloadManager.STATUS_RUNNING -> {
                            binding.actionButton.text = "下载中"
                            binding.actionButton.setBackgroundResource(R.drawable.bhq)
                            binding.actionButton.setTextColor(Color.WHITE)
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            binding.actionButton.text = "查看"
                            binding.actionButton.setBackgroundResource(R.drawable.bhs)
                            binding.swipeLayout.isSwipeEnabled = !isEditMode
                            binding.actionButton.setTextColor(Color.WHITE)

                        }

                        DownloadManager.STATUS_FAILED -> {
                            binding.actionButton.text = "下载"
                            binding.actionButton.setBackgroundResource(R.drawable.bhp)
                            binding.actionButton.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.rk
                                )
                            )
                        }

                        else -> {
                            binding.actionButton.text = "下载"
                            binding.actionButton.setBackgroundResource(R.drawable.bhp)
                            binding.actionButton.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.rk
                                )
                            )
                        }
                    }
                } else {
                    binding.actionButton.text = "下载"
                    binding.actionButton.setBackgroundResource(R.drawable.bhp)
                    binding.actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.rk))
                }
                // The click listeners read these tags, so they must be refreshed on every bind
                // because recycled holders move between items.
                binding.actionButton.tag = model
                itemView.tag = model

                binding.checkBox.setTag(R.id.c_, position)
                val isSelected = isSelected(position)
                binding.checkBox.isChecked = isSelected
                binding.deleteButton.tag = position

                // The first matching branch wins, so in a one-item list position 0 gets the
                // first-row background, not the last-row one.
                when (position) {
                    0 -> {
                        itemView.setBackgroundResource(R.drawable.ipt)
                    }

                    itemCount - 1 -> {
                        itemView.setBackgroundResource(R.drawable.bhm)
                    }

                    else -> {
                        itemView.setBackgroundColor(Color.WHITE)
                    }
                }
            }

        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, pid: Long) {
            // The "pid" extra is the key that loadDetail reads back.
            val starter = Intent(context, MaterialPackageDetailActivity::class.java)
                .putExtra("pid", pid)
            context.startActivity(starter)
        }
    }

}
