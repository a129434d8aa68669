/*
 * Shows the files of one download category for a course and lets the user select them in edit
 * mode, then either download them (ONLINE resource types) or delete them (LOCAL types). onCreate
 * reads the intent extras and the static saved course objects, builds the list, edit bar and a
 * DownloadController chosen by resource type, then asks the controller to load data. The
 * controller reports back through the DownloadView callbacks (onFileListLoaded,
 * onDownloadStatusChanged, onFilesDeleted, onDataChanged), which refresh the adapter, count badge
 * and selection text. Status refreshes go through a WeakHandler: each message pushes the adapter's
 * items to controller.updateStatus. Callers must fill the companion's saved fields before start,
 * since initData reads them instead of the intent.
 */
package com.zaltenex.newclass.download

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.courseschedule.entity.StageDetailInfo
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes
import com.velrono.data.server.studycenter.response.IEditableItem
import com.zaltenex.newclass.cspro.widget.CSProV7Dialog
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.tiku.ui.HqwxDownloadActivity
import com.lorlanex.android.studycenter.R
import controller.DownloadController
import controller.DownloadControllerFactory
import controller.DownloadView
import databinding.DownloadDetailBinding
import editbar.BottomEditBar
import editbar.EditCallback
import editbar.FileListView
import de.greenrobot.event.EventBus
import events.EventMessage as Event
import events.EventType
import filelist.FileItem
import filelist.FileListAdapter
import com.yy.android.educommon.log.Logger
import com.lorlanex.android.platform.utils.NetworkUtils
import resource.DownloadItem
import resource.ResourceType
import sizeutil.SizeUtils
import storage.StorageHelper
import util.FormatUtils
import com.lorlanex.android.platform.utils.ToastUtils2 as ToastUtils

/**
 * Open so subclasses can override initView, createEditBar, getSelectedFiles, pushDataToController
 * and onInitExtra, which the base calls during setup and editing.
 */
open class BaseDownloadedMaterialDetailActivity : StudyCenterBaseActivity(), DownloadView,
    FileListView {
    lateinit var binding: DownloadDetailBinding
    var handler: ModuleBaseActivity.WeakHandler? = null
    /**
     * Set in onCreate before initView, which hands it to the adapter and to getEditableItems;
     * onFileListLoaded clears and refills this same instance.
     */
    open lateinit var mDownloadFileBeans: MutableList<FileItem<*>>
    var adapter: FileListAdapter? = null
    var controller: DownloadController? = null

    private var product: SCCourseDownloadGoodsListRes.ProductsDTO? = null
    open var csProDetails: CSProDownloadMaterialRes.Details? = null
    private var stageDetail: StageDetailInfo? = null
    open var downloadGood: DownloadGood? = null
    open var categoryBean: DownloadCategoryBean? = null
    open var editBar: BottomEditBar? = null

    /**
     * Formatted free space shown in the selection text; stays empty if loadRemainSpace finds no
     * storage.
     */
    private var remainSpace = ""
    /**
     * Stays -1 when the extra is missing, in which case initView's when matches no branch and the
     * factory gets -1.
     */
    private var resourceType = -1
    private var categoryName = ""
    private var folderName = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handler = ModuleBaseActivity.WeakHandler(this)
        mDownloadFileBeans = mutableListOf<FileItem<*>>()
        // Order matters: remainSpace is needed by initView's ONLINE text, initData fills
        // resourceType and the course objects initView passes to the controller, and onInitExtra
        // runs after adapter and controller exist.
        loadRemainSpace()
        initData()
        initView()
        initListener()
        onInitExtra()
        refreshController()
        setImmersionConfig(DefaultImmersionConfig())
    }

    public override fun onDestroy() {
        super.onDestroy()
        controller?.onDestroy()
        // Removing pending messages stops the delayed status refresh from reaching onHandleMessage
        // after the controller is destroyed.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // The saved fields are static and shared by every instance, so destroying any instance
        // clears them unless it is being recreated for a configuration change. A caller must set
        // them again before each start.
        if (!isChangingConfigurations) {
            savedProduct = null
            savedDetails = null
            savedStage = null
        }
    }

    /**
     * Every handler message, sent at once by onDataChanged or after 2000 ms by
     * onDownloadStatusChanged, ends here and sends the current adapter items to the controller.
     */
    override fun onHandleMessage(activity: Activity?, message: Message?) {
        pushDataToController()
    }

    private fun initData() {
        resourceType = intent.getIntExtra("extra_resource_type", -1)
        categoryName = intent.getStringExtra("extra_category_name") ?: ""
        folderName = intent.getStringExtra("extra_folder_name") ?: ""
        // These come from the static companion fields, not the intent, so they are null unless the
        // caller set them before start.
        product = savedProduct
        csProDetails = savedDetails
        stageDetail = savedStage
        downloadGood = intent.getParcelableExtra("extra_download_good")
        // Read only if start put it; otherwise null.
        categoryBean = intent.getParcelableExtra("extra_cspro_category_beans")
        Logger.debug(this, "keepon initData mCSProDetail=$csProDetails")
    }

    private fun initListener() {
        binding.backView.setOnClickListener { finish() }
        binding.downloadPageView.setOnClickListener {
            HqwxDownloadActivity.start(this)
        }
    }

    open fun initView() {
        when (resourceType) {
            // ONLINE types show the download-page entry and the selection info bar starting at
            // zero selected, and hide the edit toggle.
            ResourceType.ONLINE_MATERIAL, ResourceType.ONLINE_LECTURE, ResourceType.ONLINE_DOCUMENT -> {
                binding.downloadPageView.visibility = View.VISIBLE
                binding.editView.visibility = View.GONE
                binding.selectInfoBar.root.visibility = View.VISIBLE
                binding.selectInfoBar.infoText.text = "已选中0个，占用空间0，剩余$remainSpace"
            }
            ResourceType.LOCAL_MATERIAL, ResourceType.LOCAL_LECTURE, ResourceType.LOCAL_DOCUMENT -> {
                binding.selectInfoBar.root.visibility = View.GONE
                binding.downloadPageView.visibility = View.GONE
                binding.editView.visibility = View.VISIBLE
                binding.editView.setOnClickListener {
                    // The button's text is the edit-mode state: "编辑" means not editing, so a tap
                    // switches to "取消" and enables editing; exitEditMode restores the text.
                    if (binding.editView.text == "编辑") {
                        binding.editView.text = "取消"
                        setEditMode(true)
                    } else {
                        exitEditMode()
                    }
                }
            }
        }

        // 编辑bar
        editBar = createEditBar()
        // 空视图文案
        binding.emptyLayout.tipText.text = "暂无资料讲义"
        binding.emptyLayout.actionView.visibility = View.GONE

        // The flag passed is isOfflineResource, which is true for the ONLINE types.
        adapter = FileListAdapter(this, isOfflineResource())
        binding.recyclerView.run {
            adapter = this@BaseDownloadedMaterialDetailActivity.adapter
            layoutManager = LinearLayoutManager(this@BaseDownloadedMaterialDetailActivity)
        }
        adapter?.setData(mDownloadFileBeans)
        adapter?.setOnFileClickListener(fileClickListener)

        controller = DownloadControllerFactory.create(resourceType)
        controller?.parseIntent(intent)
        controller?.attachView(this)
        // Passes the course objects read in initData, which is why initData runs before initView.
        controller?.setCourseInfo(product, csProDetails, stageDetail)
        controller?.setDownloadManager(applicationContext.getSystemService(DownloadManager::class.java))
    }

    /**
     * The success flag is ignored; selection text is refreshed and an immediate status push is
     * queued.
     */
    override fun onDataChanged(success: Boolean) {
        refreshSelectedInfo()
        handler?.sendMessage(Message.obtain())
    }

    override fun exitEditMode() {
        binding.editView.text = "编辑"
        setEditMode(false)
    }

    override fun onTreeNodesLoaded(treeNodes: List<TreeNode<*>>, reLoad: Boolean, hasCached: Boolean) {
        // do nothing
    }

    override fun onFilesDeleted(success: Boolean) {
        // Reloads the list from the controller after deleting, then tells other screens the
        // downloaded content changed.
        refreshController()

        // 通知已下载内容更新
        EventBus.getDefault().post(Event(EventType.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE))
    }

    override fun setEditMode(editable: Boolean) {
        editBar?.setEditMode(editable)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun onFileListLoaded(fileList: List<FileItem<*>>, reLoad: Boolean) {
        // An empty list clears mDownloadFileBeans and the adapter, then shows the empty view.
        if (fileList.isEmpty()) {
            mDownloadFileBeans.clear()
            adapter?.setData(mDownloadFileBeans)
            adapter?.notifyDataSetChanged()
            showEmptyView()
            return
        }
        hideEmptyView()
        mDownloadFileBeans.clear()
        mDownloadFileBeans.addAll(fileList)
        adapter?.setData(mDownloadFileBeans)
        adapter?.notifyDataSetChanged()
        // Only a reload turns edit mode on and updates the count badge; a plain load leaves both
        // as they were.
        if (reLoad) {
            setEditMode(true)
            updateCount(fileList)
        }
    }

    override fun onDownloadStatusChanged(fileList: List<FileItem<*>>) {
        adapter?.notifyDataSetChanged()
        updateCount(fileList)
        // 延时刷新下载状态
        handler?.sendMessageDelayed(Message.obtain(), 2000L)
    }

    private val fileClickListener = object : FileListAdapter.OnFileClickListener {
        // In edit mode a tap refreshes the bar's selection state and opens the file only if
        // isItemDownloaded says so; outside edit mode it always tries to open a non-null item.
        override fun onFileClick(item: FileItem<*>?, isEditMode: Boolean, isEnable: Boolean) {
            if (isEditMode) {
                editBar?.refreshSelectState()
            }
            val needTryOpen =
                if (isEditMode) isItemDownloaded(isEnable, item) else true
            Logger.debug(
                this,
                "keepon fileClick isEdit=" + isEditMode + " isEnable=" + isEnable + " neeToTryOpen=" + needTryOpen
            )
            if (needTryOpen && item != null) {
                controller?.openFile(item, this@BaseDownloadedMaterialDetailActivity)
            }
        }
    }

    /**
     * Returns true at once when isEnable is true. Otherwise a DownloadItem with a positive
     * downloadId counts as downloaded only if the system DownloadManager returns a Uri for it,
     * which it does for a successful download. Example: isEnable false and downloadId 0 gives
     * false without querying.
     */
    fun isItemDownloaded(isEnable: Boolean, item: FileItem<*>?): Boolean {
        if (isEnable) return true

        val rawData = item?.getData()
        if (rawData != null && rawData is DownloadItem) {
            if (rawData.downloadId > 0L) {
                val successDownloadInfo =
                    getSystemService(DownloadManager::class.java).getUriForDownloadedFile(rawData.downloadId)
                if (successDownloadInfo != null) {
                    Logger.debug(
                        this,
                        "keepon isItemDownloaded successDownloadInfoById=$successDownloadInfo"
                    )
                    return true
                }
            }
        }
        return false
    }

    fun hideEmptyView() {
        binding.emptyLayout.root.visibility = View.GONE
    }

    fun showEmptyView() {
        binding.emptyLayout.root.visibility = View.VISIBLE
    }

    /**
     * Null controller counts as 0. Example: 0 hides the badge (text "0"), 7 shows "7", 150 shows
     * "99+".
     */
    fun updateCount(mutableListOf: List<FileItem<*>>) {
        val count = controller?.getCount(mutableListOf) ?: 0
        if (count <= 0) {
            binding.countView.visibility = View.GONE
        } else {
            binding.countView.visibility = View.VISIBLE
        }
        binding.countView.text = if (count > 99) "99+" else count.toString()
    }

    fun quitEditMode() {
        exitEditMode()
    }

    // ==================== 编辑模式相关方法 ====================
    /**
     * 更新选中信息
     */
    private fun updateSelectedInfo() {
        // Example: two files of total size S give "已选中2个，占用空间" + formatted S + "，剩余" +
        // remainSpace; the count is then mirrored to the edit bar.
        val selectedFiles = getSelectedFiles()
        val selectedSize = getSelectedSize()
        val info = ("已选中" + selectedFiles.size + "个，" + "占用空间" + FormatUtils.formatSize(selectedSize)
                + "，剩余" + remainSpace)
        binding.selectInfoBar.infoText.text = info
        // 同步选中个数到 EditBar
        editBar?.setSelectedCount(selectedFiles.size)
    }

    /**
     * 刷新选中信息
     */
    fun refreshSelectedInfo() {
        updateSelectedInfo()
    }

    /**
     * 确认删除资料
     */
    fun confirmDelete() {
        // Selection is captured now, so the confirm button deletes exactly the files selected when
        // the dialog opened; the left button has no listener and only closes.
        val selectedFiles = getSelectedFiles()
        if (selectedFiles.size <= 0) {
            ToastUtils.show(this, "请选择文件")
            return
        }

        CSProV7Dialog.Builder(this)
            .setMessage("确定删除已选中资料吗？")
            .setLeftButton(R.string.cancel, null)
            .setRightButton(R.string.confirm, object : CommonDialog.MessageDialogListener {
                override fun onClick(dialog: CommonDialog?, which: Int) {
                    // The list is reloaded later through onFilesDeleted, not here.
                    controller?.delete(selectedFiles)
                    // Turns the count into text for the log, e.g. 3 becomes "3".
                    val content = String.format("%s", selectedFiles.size)
                    Logger.log(
                        this,
                        content
                    )
                    quitEditMode()
                }
            }).show()
    }

    fun downloadSelected() {
        val selectedFiles = getSelectedFiles()
        if (selectedFiles.size <= 0) {
            ToastUtils.show(this, "请选择文件")
            return
        }

        // Without a connection nothing is sent to the controller and only a toast is shown.
        if (NetworkUtils.isConnected(this)) {
            controller?.download(selectedFiles, this)
        } else {
            ToastUtils.show(this, "请打开网络")
        }
    }

    /**
     * 获取当前选中的文件列表
     */
    open fun getSelectedFiles(): List<FileItem<*>> {
        val result = mutableListOf<FileItem<*>>()
        val files = adapter?.getDatas()
        files?.let {
            for (fileItem in it) {
                if (fileItem.isSelectStatus) {
                    result.add(fileItem!!)
                }
            }
        }
        return result
    }

    /**
     * Copies every adapter item into a new list; empty when the adapter is null.
     */
    open fun getAllFiles(): List<FileItem<*>> {
        val result = mutableListOf<FileItem<*>>()
        val datas = adapter?.getDatas()
        datas?.let {
            for (data in datas) {
                result.add(data!!)
            }
        }
        return result
    }

    /**
     * 获取当前选中的文件总大小
     */
    fun getSelectedSize(): Long {
        // Size is summed by the controller over the current selection; 0 when there is no
        // controller.
        return controller?.getTotalSize(getSelectedFiles()) ?: 0L
    }

    open fun pushDataToController() {
        controller?.updateStatus(adapter?.getDatas() ?: mutableListOf<FileItem<*>>())
    }

    fun refreshController() {
        controller?.loadData()
    }

    /**
     * Reads available internal storage, parses it with SizeUtils, multiplies by 1024 and formats
     * it for display.
     */
    fun loadRemainSpace() {
        val internalStorage = StorageHelper.getInstance(
            this, getPackageName()
        )
            .getStorage(applicationContext)
        // With no storage, remainSpace keeps its empty default and the texts end right after "剩余".
        if (internalStorage == null) {
            return
        }
        remainSpace = FormatUtils.formatSize(
            SizeUtils.parseSize(internalStorage.availableSize()) * 1024
        )
    }

    open fun onInitExtra() {
        // do nothing
    }

    /**
     * actionType is 1 when isOfflineResource is true (ONLINE types) and 2 otherwise. onConfirm
     * ignores its list argument: it downloads or deletes whatever getSelectedFiles reads from the
     * adapter.
     */
    open fun createEditBar(): BottomEditBar {
        val isOffline: Boolean = isOfflineResource()
        val actionType: Int = if (isOffline) 1 else 2
        return BottomEditBar(this, binding.includeBottomBar, object : EditCallback {
            override fun onConfirm(list: ArrayList<Long>) {
                if (isOffline) {
                    downloadSelected()
                } else {
                    confirmDelete()
                }
            }

            override fun getItems(): List<IEditableItem>? {
                return getEditableItems()
            }

            override fun onSelectChanged() {
                updateSelectedInfo()
            }

            override fun notifyDataSetChanged() {
                this@BaseDownloadedMaterialDetailActivity.notifyDataSetChanged()
            }

        }, actionType)
    }

    /**
     * Gives the edit bar the same list the activity fills in onFileListLoaded, cast to
     * IEditableItem.
     */
    open fun getEditableItems(): List<IEditableItem>? {
        return mDownloadFileBeans as List<IEditableItem>
    }

    /**
     * True only for the three ONLINE types; the download-versus-delete choice in createEditBar and
     * the adapter's flag both follow it.
     */
    open fun isOfflineResource(): Boolean {
        return resourceType == ResourceType.ONLINE_MATERIAL || resourceType == ResourceType.ONLINE_DOCUMENT || resourceType == ResourceType.ONLINE_LECTURE
    }

    open fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Static state shared by every instance, set by callers before start and cleared in onDestroy
     * unless the activity is being recreated for a configuration change.
     */
    companion object {
        // 页面间传递的数据，页面销毁时清空
        var savedProduct: SCCourseDownloadGoodsListRes.ProductsDTO? = null
        var savedDetails: CSProDownloadMaterialRes.Details? = null
        var savedStage: StageDetailInfo? = null

        /**
         * Always opens this base class. folderId goes into the intent, but initData doesn't read
         * it; it reaches the controller only through parseIntent.
         */
        fun start(
            context: Context,
            folderName: String,
            folderId: Int,
            categoryName: String,
            resourceType: Int,
            good: DownloadGood?,
            categoryBean: DownloadCategoryBean? = null
        ) {
            val intent = Intent(context, BaseDownloadedMaterialDetailActivity::class.java)
            intent.putExtra("extra_folder_name", folderName)
            intent.putExtra("extra_category_name", categoryName)
            intent.putExtra("extra_folder_id", folderId)
            intent.putExtra("extra_resource_type", resourceType)
            intent.putExtra("extra_download_good", good)
            // The category extra is added only when non-null, so initData then reads null.
            if (categoryBean != null) {
                intent.putExtra("extra_cspro_category_beans", categoryBean)
            }
            context.startActivity(intent)
        }
    }
}
