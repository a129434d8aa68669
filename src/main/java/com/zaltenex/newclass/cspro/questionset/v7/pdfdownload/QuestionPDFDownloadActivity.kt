/*
 * Shows a PDF build screen for one of three print kinds. The activity asks a presenter to create a
 * PDF task, fetches that task by its id, and meanwhile ticks a progress bar through a handler. At
 * 100 percent it opens the task's download path in the embedded PDF view, or it fails and closes.
 * Intent extras decide both the print parameters and the title: memory cards take precedence over
 * note or video ids, and a plain question list is the fallback. The field task is the shared
 * state: the progress loop holds at 98 until it is set, and the display, open and print actions
 * all read its download path.
 */
package com.zaltenex.newclass.cspro.questionset.v7.pdfdownload

import util.ScreenUtils
import com.lorlanex.android.platform.utils.ToastUtils2 as ToastUtils
import router.Router2
import databinding.PdfDownloadBinding
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.lorlanex.android.tiku.ui.pdf.PdfViewActivity
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.base.module.ModuleBaseViewBindingActivity
import com.lorlanex.android.studycenter.data.csprov7.pdf.PDFTask
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.shockwave.pdfium.PdfDocument
import account.UserManager
import com.yy.android.educommon.log.Logger
import pdfparams.NoteVideoPrintParams
import pdfparams.QuestionPrintParams
import pdfparams.PrintParams
import pdfparams.MemoryCardPrintParams
import java.io.File
import kotlin.jvm.JvmStatic

class QuestionPDFDownloadActivity : ModuleBaseViewBindingActivity<PdfDownloadBinding>(), PdfDownloadContract.View2,
        OnPageErrorListener, OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Drives the progress ticks; it is created in initData, and its queued messages are removed on
     * failure, on destroy and before every reschedule.
     */
    private var handler: ModuleBaseActivity.WeakHandler? = null
    private var mPresenter: PdfDownloadContract.Presenter<PdfDownloadContract.View2>? = null
    private var questionIdList: ArrayList<Long>? = null
    /**
     * Null until onGetTaskSuccess; while it is null the progress loop stops at 98.
     */
    private var task: PDFTask? = null
    /**
     * Milliseconds between progress ticks: 150 by default, 250 for memory cards or more than 100
     * questions, and 50 once a task with a download path arrives.
     */
    private var progressDelay = DEFAULT_DELAY_MS
    private var productId = 0L
    private var goodsId = 0
    private var isMemoryCard = false
    /**
     * A value of 1 selects the blank memory card title; it is passed to MemoryCardPrintParams as
     * is.
     */
    private var blankVersion = 0
    private var noteId = 0L
    private var videoResId = 0L
    private var title: String? = null

    companion object {
        const val DEFAULT_DELAY_MS = 150L //默认定时
        const val SHORT_DELAY_MS = 50L //拿到结果导致的快速定时
        const val LONG_DELAY_MS = 250L //超过100道题定时
        const val LARGE_DELAY_MS = 250L
        const val MSG_UPDATE_PROGRESS = 1
        /**
         * Starts the screen for a question list or memory card; the extra keys must match those
         * read in initIntentParams.
         */
        @JvmStatic
        fun launchQuestionList(context: Context, goodsId: Int, productId: Long,
                               questionIdList: ArrayList<Long>, title: String? = null,
                               isMemoryCard: Boolean = false, blankVersion: Int = 0) {//默认是解析
            val intent = Intent(context, QuestionPDFDownloadActivity::class.java)
            intent.putExtra("questionIdList", questionIdList)
            intent.putExtra("productId", productId)
            intent.putExtra("goodsId", goodsId)
            intent.putExtra("extra_title", title)
            // On Android, starting an activity from a non-Activity context such as the application
            // requires FLAG_ACTIVITY_NEW_TASK.
            if(context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("is_memory_card", isMemoryCard)
            intent.putExtra("is_blank_version", blankVersion)
            context.startActivity(intent)
        }

        /**
         * Starts the screen for a note or video print; no list or memory card extras are set, so
         * initIntentParams falls back to null and false, and a positive noteId or videoResId
         * selects NoteVideoPrintParams.
         */
        @JvmStatic
        @JvmOverloads
        fun launchNoteVideo(context: Context, goodsId: Int, productId: Long, noteId: Long, videoResId: Long, title: String? = null) {
            val intent = Intent(context, QuestionPDFDownloadActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("goodsId", goodsId)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_noteId", noteId)
            intent.putExtra("extra_videoResId", videoResId)
            if(context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): PdfDownloadBinding {
        return PdfDownloadBinding.inflate(inflater)
    }

    override fun isUIFullScreen(): Boolean {
        return true
    }

    override fun initView() {
        viewBinding.progressHorizontal.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * createTask reaches the presenter through a safe call, so nothing is requested unless
     * initPresenter ran first. Only the first tick is queued here; onHandleMessage queues each
     * later one.
     */
    override fun initData() {
        createTask()
        viewBinding.progressHorizontal.max = 100
        updateProgress(0)
        handler = ModuleBaseActivity.WeakHandler(this)
        handler?.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, progressDelay)
    }

    override fun initIntentParams(intent: Intent) {
        questionIdList = intent.getSerializableExtra("questionIdList") as? ArrayList<Long>
        productId = intent.getLongExtra("productId", 0)
        goodsId = intent.getIntExtra("goodsId", 0)
        // The defaults are the current field values, 0, so a missing extra leaves the note and
        // video ids at zero.
        noteId = intent.getLongExtra("extra_noteId", noteId)
        videoResId = intent.getLongExtra("extra_videoResId", videoResId)
        title = intent.getStringExtra("extra_title")
        isMemoryCard = intent.getBooleanExtra("is_memory_card", false)
        blankVersion = intent.getIntExtra("is_blank_version", blankVersion)
        Logger.warn(this, "keepon initIntentParams " +
                " noteId=$noteId videoResId=$videoResId successTitle=$title" +
                " isMemoryCard=$isMemoryCard isBlankVersion=$blankVersion" +
                " productId=$productId goodsId=$goodsId questionIdList=$questionIdList")

        // Larger prints get slower ticks: at 250 ms per tick, reaching the 98 percent hold takes
        // 98 × 250 = 24.5 s instead of 14.7 s at 150 ms.
        if (isMemoryCard){
            progressDelay = LONG_DELAY_MS
        } else {
            questionIdList?.let {
                if (it.size > 100) {
                    progressDelay = LONG_DELAY_MS
                }
            }
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        val printTitle = getPrintTitle()
        mPresenter = PdfDownloadPresenter(this, buildPrintParams(), printTitle)
        mPresenter?.onAttach(this)
    }

    override fun detachPresenter() {
        super.detachPresenter()
        mPresenter?.onDetach()
    }

    /**
     * Memory cards are checked first, so a memory card launch that also carries a note id still
     * gets a memory card title; note or video prints use the passed title, or an empty string.
     */
    fun getPrintTitle(): String {
        return if (isMemoryCard) {
            if (blankVersion == 1) {
                "挖空记忆卡打印"
            } else {
                "显示答案记忆卡打印"
            }
        } else if (noteId > 0L || videoResId > 0L) {
            title ?: ""
        } else {
            "错题打印"
        }
    }

    /**
     * Uses the same precedence as getPrintTitle; a missing question list becomes an empty list
     * rather than null.
     */
    fun buildPrintParams(): PrintParams {
        return when {
            isMemoryCard -> {
                MemoryCardPrintParams(blankVersion, questionIdList ?: arrayListOf())
            }
            noteId > 0L || videoResId > 0L -> {
                NoteVideoPrintParams(noteId, videoResId)
            }
            else -> {
                QuestionPrintParams(questionIdList ?: arrayListOf())
            }
        }
    }

    /**
     * Visits bookmarks depth first, adding one dash to sep per nesting level; nothing else is done
     * with each bookmark.
     */
    fun walkBookmarks(tree: List<PdfDocument.Bookmark>, sep: String) {
        for (b in tree) {
            if (b.hasChildren()) {
                walkBookmarks(b.children, "$sep-")
            }
        }
    }

    /**
     * Called by the PDF view once the document has loaded; it reads the metadata and outline, then
     * walks the outline.
     */
    override fun loadComplete(nbPages: Int) {
        val meta = viewBinding.wvContent.documentMeta
        val tableOfContents = viewBinding.wvContent.tableOfContents
        walkBookmarks(tableOfContents, "-")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes queued ticks so that no progress update runs after the screen is destroyed.
        cancelProgressUpdates()
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
    }

    override fun onPageError(page: Int, t: Throwable?) {
        ToastUtils.showToast(applicationContext, "pdf文件解析失败！")
    }

    override fun onHandleMessage(activity: Activity?, msg: Message?) {
        super.onHandleMessage(activity, msg)
        // Progress holds at 98 until task is set. At 98 with no task the value is not raised, but
        // a tick is still scheduled, so the loop keeps polling. Example: at 97 it rises to 98,
        // stays at 98 on each tick until onGetTaskSuccess, then goes to 99 and 100.
        if (viewBinding.progressHorizontal.progress != 98 || task != null) {
            updateProgress(viewBinding.progressHorizontal.progress + 1)
        }
        // Clearing before rescheduling keeps at most one tick queued.
        cancelProgressUpdates()
        // At 100 no further tick is queued, because updateProgress has already displayed the PDF
        // or failed.
        if (viewBinding.progressHorizontal.progress < 100) {
            handler?.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, progressDelay)
        }
    }

    override fun initListener() {
        super.initListener()
        // tvPercent is only made visible in displayFromPath, after a path was found.
        viewBinding.tvPercent.setOnClickListener {
            openDownloadedPdf(this@QuestionPDFDownloadActivity, it)
        }
    }

    private fun openDownloadedPdf(activity: QuestionPDFDownloadActivity, view: View) {
        var path: String? = null
        if (task != null) {
            path = task?.downloadPath
        }
        // With an empty or missing path nothing opens, but the click is still tracked.
        if (!TextUtils.isEmpty(path)) {
            PdfViewActivity.start(activity, path)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The task is stored even without a path; progress then runs on at the old delay to 100, where
     * updateProgress fails the build.
     */
    override fun onGetTaskSuccess(task: PDFTask) {
        val downloadPath = task.downloadPath
        this.task = task
        if (!TextUtils.isEmpty(downloadPath)) {
            progressDelay = SHORT_DELAY_MS
        }
        Logger.warn(this, "keepon onGetTaskSuccess time=${System.currentTimeMillis()} task=${task}")
    }

    override fun onGetTaskFailed(throwable: Throwable) {
        Logger.e(this, "keepon onGetTaskFailed ", throwable)
        onGeneratePdfFailed()
    }

    fun onGeneratePdfFailed() {
        Logger.warn(this, "keepon generatePdfFailed ")
        ToastUtils.showToast(applicationContext, "生成失败！")
        // finish is called before the ticks are cancelled; both run within this one call, so no
        // tick can be handled between them.
        finish()
        cancelProgressUpdates()
    }


    /**
     * Only creates the task; fetching it by id follows in onCreateTaskSuccess through geTask.
     */
    fun createTask() {
        val learnStage = UserManager.getInstance().getLearnStage()
        mPresenter?.createPdfTask(learnStage, goodsId, productId)
    }

    private fun cancelProgressUpdates() {
        handler?.removeCallbacksAndMessages(null)
    }

    fun geTask(taskId: String) {
        Logger.warn(this, "keepon geTask time=${System.currentTimeMillis()}")
        val learnStage = UserManager.getInstance().getLearnStage()
        mPresenter?.getPdfTask(learnStage, goodsId, productId, taskId)
    }

    override fun onCreateTaskSuccess(task: PDFTask) {
        Logger.warn(this, "keepon onCreateTaskSuccess ")
        // A task without an id cannot be fetched, so it is treated as a build failure.
        if (TextUtils.isEmpty(task.taskId)) {
            onGeneratePdfFailed()
            return
        }
        geTask(task.taskId!!)
    }

    override fun onCreateTaskFailed(throwable: Throwable) {
        Logger.e(this, "keepon onCreateTaskFail ", throwable)
        onGeneratePdfFailed()
    }

    fun updateProgress(progress: Int) {
        viewBinding.progressHorizontal.progress = progress
        viewBinding.tvProgress.text = "" + (progress) + "%"
        // Reaching 100 is the single point where the result is shown: a non-empty download path is
        // displayed, and otherwise the build fails and the screen closes.
        if (progress >= 100) {
            val path = task?.downloadPath
            if (!TextUtils.isEmpty(path)) {
                displayFromPath(path!!)
            } else {
                onGeneratePdfFailed()
            }
        }
    }

    private fun displayFromPath(filePath: String) {
        var path = filePath
        Logger.warn(this, "keepon displayFromPath filePath=$path")
        if (path.startsWith("file://")) {
            path = Uri.parse(path).path!!
        }
        val file = File(path)
        // When the file is missing, the viewer and buttons are not made visible, and no further
        // ticks come because progress is already 100.
        if (!file.exists()) {
            ToastUtils.showToast(applicationContext, "pdf文件不存在，读取失败！")
            return
        }
        viewBinding.wvContent.visibility = View.VISIBLE
        viewBinding.tvPercent.visibility = View.VISIBLE
        viewBinding.tvAction.visibility = View.VISIBLE
        viewBinding.titleBar.setTitle(getPrintTitle())
        // Pages snap and swipe horizontally, with this activity as the page, load and error
        // listener; taps go to tapListener.
        viewBinding.wvContent.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(DefaultScrollHandle(this))
                .spacing(0) // in dp
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH)
                .pageSnap(true)
                .swipeHorizontal(true)
                .onTap(tapListener)
                .load()
        // The print button is bound here so that it uses the path just displayed.
        viewBinding.tvAction.setOnClickListener {
            openPrintPage(path, this@QuestionPDFDownloadActivity, it)
        }
    }

    private fun openPrintPage(path: String, activity: QuestionPDFDownloadActivity, view: View) {
        Router2.build("/printPDF")
                .withString("extra_pdf_path", path)
                .navigate(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun setTitleBarVisibleDelayed(visible: Boolean) {
        // The same 500 ms delay applies to both showing and hiding.
        viewBinding.titleBar.postDelayed({
            setTitleBarVisible(this, visible)
        }, 500)
    }

    private fun setTitleBarVisible(activity: QuestionPDFDownloadActivity, visible: Boolean) {
        activity.viewBinding.titleBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private val tapListener = OnTapListener { e ->
        handleTap(this, e)
    }

    /**
     * 点击左右两侧翻页，点击中间切换标题栏显示
     */
    private fun handleTap(activity: QuestionPDFDownloadActivity, e: MotionEvent): Boolean {
        // The screen width is split into thirds. With 1080 px, the left zone is rawX ≤ 540 − 180 =
        // 360 and the right zone is rawX ≥ 720. Left and right turn the page and hide a visible
        // title bar, and the middle toggles the title bar.
        if (e.action == MotionEvent.ACTION_DOWN) {
            //获取屏幕宽度
            val mScreenWidth = ScreenUtils.getScreenWidth(activity.applicationContext)
            val pdfView = activity.viewBinding.wvContent
            val titleBarView = activity.viewBinding.titleBar
            if (e.rawX <= (mScreenWidth / 2 - mScreenWidth / 6)) {
                pdfView.jumpTo(pdfView.currentPage - 1, true)
                if (titleBarView.visibility == View.VISIBLE)
                    activity.setTitleBarVisibleDelayed(false)
            } else if (e.rawX >= (mScreenWidth / 2 + mScreenWidth / 6)) {
                pdfView.jumpTo(pdfView.currentPage + 1, true)
                if (titleBarView.visibility == View.VISIBLE)
                    activity.setTitleBarVisibleDelayed(false)
            } else {
                if (titleBarView.visibility == View.VISIBLE) {
                    activity.setTitleBarVisibleDelayed(false)
                } else {
                    activity.setTitleBarVisibleDelayed(true)
                }
            }
        }
        // Always returns false, so the tap is not reported to the PDF view as consumed.
        return false
    }
}
