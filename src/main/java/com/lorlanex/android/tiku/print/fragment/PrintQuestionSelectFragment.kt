/*
 * Shows the items of one question box as a selectable list, lets the user filter and pick up to 40
 * of them, and turns the picked questions into a PDF. The presenter loads the items and hands them
 * back through showPrintItems, which keeps the full list so later filter events can narrow it.
 * PrintDataHolder is shared in both directions: it supplies the box and material on the way in and
 * receives the PdfPrintData before PdfGenerateService is started. The chapter-filter result and
 * the generation progress both arrive as EventBus events handled on the main thread. The
 * create-PDF button opens the equity card dialog until EquityCardStore reports the card as opened.
 */
package com.lorlanex.android.tiku.print.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dateutil.PathHelper
import app.stat.plus.PlusCardTracker
import com.lorlanex.android.base.module.TrackedFragment
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.permission.PermissionDelegate
import com.lorlanex.android.platform.utils.permission.PermissionHelper
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.lorlanex.android.tiku.print.PrintDataHolder
import com.lorlanex.android.tiku.print.PrintQuestionChapterFilterActivity
import com.lorlanex.android.tiku.print.PrintQuestionPdfViewActivity
import com.lorlanex.android.tiku.print.adapter.BaseSelectAdapter
import com.lorlanex.android.tiku.print.adapter.PrintItem
import com.lorlanex.android.tiku.print.adapter.QuestionSelectAdapter
import com.lorlanex.android.tiku.print.pdf.PdfGenerateService
import com.lorlanex.android.tiku.print.pdf.PdfPrintData
import com.lorlanex.android.tiku.print.pdf.download.PdfDownloadEvent
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.storage.bean.QuestionBox
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.equitycard.dialog.EquityCardDialog
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardHelper
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore
import com.jakewharton.rxbinding3.view.clicks
import com.tanodxyz.itext722g.IText722
import com.yy.android.educommon.log.Logger
import databinding.PrintQuestionSelectBinding
import de.greenrobot.event.EventBus
import printevent.PrintQuestionFilterEvent
import java.util.concurrent.TimeUnit
import print.presenter.PrintContract
import print.presenter.PrintSelectQuestionPresenter

class PrintQuestionSelectFragment : TrackedFragment(), PrintContract.PrintView {

    companion object {

        /**
         * Stores the id under the same "questionBoxId" key that onCreate reads back from the
         * arguments.
         */
        fun newInstance(questionBoxId: Long) = PrintQuestionSelectFragment().apply {
            arguments = Bundle().apply {
                putLong("questionBoxId", questionBoxId)
            }
        }
    }

    private var questionBoxId: Long = 0

    private var questionBox: QuestionBox? = null

    private var materiale: Materiale? = null

    private lateinit var mBinding: PrintQuestionSelectBinding

    private lateinit var mPresenter: PrintContract.PrintPresenter

    private var adapter: QuestionSelectAdapter? = null

    /**
     * Keeps the full unfiltered list from the presenter, so every filter event picks from all
     * items, not from the subset shown now.
     */
    private var questionItems: List<PrintItem>? = null

    private var equityChecker: EquityCardHelper? = null

    override fun showLoadError(throwable: Throwable) {
        Logger.error("", throwable)
    }

    /**
     * Only the id comes from the argument. The box and material are always read from
     * PrintDataHolder, and a missing value falls back to 0. It needs mPresenter, so it can run
     * only after onCreate has attached the presenter.
     */
    fun loadQuestionBox(questionBoxId: Long) {
        this.questionBoxId = questionBoxId
        this.questionBox = PrintDataHolder.instance.questionBox
        this.materiale = PrintDataHolder.instance.material
        val techModuleId = materiale?.id ?: 0
        val chapterId = questionBox?.category_id ?: 0
        mPresenter.printQuestion(techModuleId, chapterId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the id at 0.
        questionBoxId = arguments?.getLong("questionBoxId") ?: 0L
        mPresenter = PrintSelectQuestionPresenter()
        mPresenter.onAttach(this)
        EventBus.getDefault().register(this)
        // The listener can fire before onCreateView, so it checks that the binding exists before
        // it touches any view. Its button and tip updates match the block at the end of
        // onCreateView.
        equityChecker = EquityCardHelper(requireContext(), object : EquityCardHelper.EquityCardListener {
            override fun onGetEquityInfo() {
                if (this@PrintQuestionSelectFragment::mBinding.isInitialized) {
                    val isOpen = EquityCardStore.getInstance().isEquityCardOpened()
                    if (isOpen) {
                        mBinding.createPdf.setText("生成PDF")
                        mBinding.plusTipLayout.visibility = View.GONE
                    } else {
                        mBinding.createPdf.setText("开通plus特权卡")
                        mBinding.plusTipLayout.visibility = View.VISIBLE
                    }
                }
            }
        })
        equityChecker?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = PrintQuestionSelectBinding.inflate(inflater, container, false)
        mLoadingStatusView = mBinding.loadingStatusView
        // The adapter is created before loadQuestionBox, so showPrintItems has a target if the
        // presenter answers at once.
        mLoadingStatusView.setInCenterWithNoMargin()

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val questionAdapter = QuestionSelectAdapter(requireContext())
        adapter = questionAdapter

        questionAdapter.setMode(2)
        // 限制选择数量为40道题
        questionAdapter.setMaxSelectedCount(40)
        // 提示
        mBinding.tvMaxCountTip.text = "单次打印最多${questionAdapter.getMaxSelectedCount()}题"

        questionAdapter.setOnSelectListener(object : BaseSelectAdapter.OnSelectListener<PrintItem> {
            override fun onSelectLimitReached() {
                val context = requireContext()
                ToastUtils2.show(context, "一次最多打印${questionAdapter.getMaxSelectedCount()}题哦")
            }

            override fun onItemSelect(item: PrintItem) {
            }
        })

        mBinding.recyclerView.adapter = questionAdapter

        loadQuestionBox(questionBoxId)

        // loadQuestionBox has just filled questionBox from the holder, so the title is available
        // here.
        mBinding.tvTitle.text = questionBox?.pageTitle

        // Adds a 12dp bottom gap and 16dp left and right margins around every item.
        mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val bottom = DensityUtils.dp2px(mBinding.recyclerView.context, 12f)
                outRect.bottom = bottom
                val leftAndRight = DensityUtils.dp2px(mBinding.recyclerView.context, 16f)
                outRect.left = leftAndRight
                outRect.right = leftAndRight
            }
        })

        mBinding.tvChapterFilter.setOnClickListener {
            // The box's own id is passed as the chapter id and its category_id as the category,
            // with 0 and "" used when no box is loaded. The filter screen answers with a
            // PrintQuestionFilterEvent.
            val chapterId = questionBox?.id ?: 0
            val techModuleId = materiale?.id ?: 0
            val categoryId = questionBox?.category_id ?: 0
            val boxName = questionBox?.pageTitle ?: ""
            PrintQuestionChapterFilterActivity.start(requireActivity(), chapterId, techModuleId, categoryId, boxName)
        }

        // Checking tops up the selection only to the remaining capacity. With a limit of 40 and 15
        // already picked, size starts at 25, and the first 25 unselected items in list order are
        // added before the loop stops. Unchecking clears the whole selection and redraws.
        mBinding.cbSelectAll.setOnClickListener {
            val adapter = adapter ?: return@setOnClickListener
            if (mBinding.cbSelectAll.isChecked) {
                val selectCount = adapter.getSelectedItems().size
                if (selectCount < adapter.getMaxSelectedCount()) {
                    var size = adapter.getMaxSelectedCount() - selectCount
                    for (item in adapter.datas) {
                        if (!adapter.isSelected(item)) {
                            adapter.selectItem(item)
                            size--
                            if (size <= 0) {
                                break
                            }
                        }
                    }
                }
            } else {
                adapter.clearSelected()
                adapter.notifyDataSetChanged()
            }
        }

        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap does not start two generations.
        val createPdfObservable = mBinding.createPdf.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
        createPdfObservable.subscribe({
            if (EquityCardStore.getInstance().isEquityCardOpened()) {
                val items = ArrayList<QuestionWrapper>()
                // Only the QuestionWrapper of each selected item goes into the PDF data.
                adapter?.getSelectedItems()?.forEach {
                    items.add(it.itemInfo)
                }
                if (!items.isEmpty()) {
                    // Generation starts only once the storage permission is granted. A denial
                    // shows a toast and leaves the progress UI hidden.
                    PermissionHelper.with(requireActivity()).rwStorageByCheckPermission(object : PermissionDelegate.PermissionCallback {
                        override fun onDenied(showTip: Boolean?): Boolean {
                            ToastUtils2.showMessage(requireContext(), "请先同意存储权限，才能创建PDF文件")
                            return false
                        }

                        override fun onGrant() {
                            mBinding.progressLayout.visibility = View.VISIBLE
                            mBinding.progressBar.progress = 0
                            mBinding.tvProgress.text = "0%"
                            var title = questionBox?.pageTitle ?: ""
                            if (title.length > 0) {
                                // Removes every character outside the CJK ideograph range, ASCII
                                // letters and digits. For example, "第1章 (练习)" becomes "第1章练习".
                                title = title.replace("[^\\u4E00-\\u9FA5A-Za-z0-9]".toRegex(), "")
                                Logger.info(this, "pdf title: $title")
                            }
                            val printData = PdfPrintData(title, items)
                            // The data is stored on the shared holder before the service is
                            // started.
                            PrintDataHolder.instance.printData = printData

                            // The PDF library is initialised only while it has no context, so
                            // repeated generations do not initialise it again.
                            if (IText722.getContext() == null) {
                                IText722.init(context)
                            }
                            PdfGenerateService.start(requireContext())
                        }
                    })
                } else {
                    ToastUtils2.show(requireContext(), "请选择题目")
                }
                // The click is tracked whether or not any question was selected.
                val secondCategory = AppPrefs.getInstance().getSecondCategoryId(activity)
                val categoryName = AppPrefs.getInstance().getSecondCategoryName(activity)
                PlusCardTracker.trackPlusCardClick(activity, "错题打印", "生成pdf",
                        secondCategory, categoryName, EquityCardStore.getInstance().isEquityCardOpened())
            } else {
                // Without an opened card, the button opens the purchase dialog instead of
                // generating.
                EquityCardDialog(requireActivity()).show()
                val secondCategory = AppPrefs.getInstance().getSecondCategoryId(activity)
                val categoryName = AppPrefs.getInstance().getSecondCategoryName(activity)
                PlusCardTracker.trackPlusCardClick(activity, "错题打印", "开通plus特权卡",
                        secondCategory, categoryName, EquityCardStore.getInstance().isEquityCardOpened())
            }
        }, {
            // do nothing
        })

        // Sets the initial button text and tip visibility from the stored card state. The equity
        // listener updates them again when fresh info arrives.
        if (EquityCardStore.getInstance().isEquityCardOpened()) {
            mBinding.createPdf.setText("生成PDF")
            mBinding.plusTipLayout.visibility = View.GONE
        } else {
            mBinding.createPdf.setText("开通plus特权卡")
            mBinding.plusTipLayout.visibility = View.VISIBLE
        }
        mBinding.plusTipLayout.setOnClickListener {
            EquityCardDialog(requireActivity()).show()
        }
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDetach()
        EventBus.getDefault().unregister(this)
        equityChecker?.release()
        // Stopping the service here ends any generation still running once the fragment goes away.
        PdfGenerateService.stop(requireContext())
    }

    // 按筛选结果过滤题目列表

    fun onEventMainThread(event: PrintQuestionFilterEvent) {
        // A null or empty id list is ignored, and the current list stays as it is.
        val chapterIds = event.ids
        if (chapterIds.isNullOrEmpty()) {
            return
        }
        // Nothing happens until the presenter has delivered the full list.
        val questionItems = questionItems ?: return
        val newItems = ArrayList<PrintItem>()
        questionItems.forEach {
            val questionId = it.itemInfo.questionId
            // Keeps items whose question id appears in the event's ids, in their original order.
            if (chapterIds.contains(questionId)) {
                newItems.add(it)
            }
        }
        adapter?.setData(newItems)
        // The selection is reset and select-all unchecked, because earlier picks may belong to
        // items that are no longer shown.
        adapter?.resetState()
        adapter?.notifyDataSetChanged()
        mBinding.cbSelectAll.isChecked = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("questionBoxId", questionBoxId)
    }

    override fun showPrintItems(questionList: List<PrintItem>) {
        questionItems = questionList
        // New presenter data replaces the shown list, including any filtered view.
        adapter?.setData(questionList)
        adapter?.notifyDataSetChanged()
    }

    fun onEventMainThread(event: PdfDownloadEvent) {
        when (event.type) {
            // Resets the progress layout to 0% and shows the font download tip.
            1 -> {
                mBinding.progressLayout.visibility = View.VISIBLE
                mBinding.progressBar.progress = 0
                mBinding.tvProgress.text = "0%"
                mBinding.tvProgressTip.text = "下载PDF字体库文件中，请稍后…"
            }
            // Copies the reported percentage into the bar and the label.
            3 -> {
                mBinding.progressBar.progress = event.progress
                mBinding.tvProgress.text = "${event.progress}%"
            }
            // Hides the progress layout and tells the user the font download failed.
            2 -> {
                mBinding.progressLayout.visibility = View.GONE
                ToastUtils2.show(requireContext(), "下载PDF字体文件失败，请重试")
            }
            // Resets the progress to 0% again and switches the tip to document generation.
            5 -> {
                mBinding.progressLayout.visibility = View.VISIBLE
                mBinding.progressBar.progress = 0
                mBinding.tvProgress.text = "0%"
                mBinding.tvProgressTip.text = "文档生成中，请稍后…"
            }
            7 -> {
                mBinding.progressBar.progress = event.progress
                mBinding.tvProgress.text = "${event.progress}%"
            }
            // Hides the progress layout and shows the error message carried by the event.
            4 -> {
                mBinding.progressLayout.visibility = View.GONE
                ToastUtils2.show(requireContext(), "生成PDF失败: ${event.errorMessage}")
            }
            // Opens the viewer with the box title plus a fixed suffix and the generated file path.
            6 -> {
                mBinding.progressLayout.visibility = View.GONE

                PrintQuestionPdfViewActivity.start(requireActivity(), (questionBox?.pageTitle
                        ?: "") + "错题打印", event.filePath, PathHelper.format(event.filePath), true)
            }
            else -> {
            }
        }
    }

}
