/*
 * Lets the user pick chapters from an expandable tree of wrong-question chapters, then posts the
 * matching question ids over EventBus and closes. onCreate reads the intent extras and attaches
 * the presenter. It then either reuses the category model cached in PrintDataHolder or asks the
 * presenter for it, and both paths go through handleCategoryModel and applyChapters to
 * presenter.processChapters. The presenter's results come back through the view callbacks:
 * showChapters builds the adapter, showTree fills in a node's children, and showQuestionIds ends
 * the screen. Expanding a chapter or section node with no children records it in lastSelectNode
 * and requests its children, which showTree later attaches to that node.
 */
package com.lorlanex.android.tiku.print

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.presenter.ChapterNode
import com.lorlanex.android.tiku.print.adapter.node.ChapterNodeBinder
import com.lorlanex.android.tiku.print.adapter.node.LeafNodeBinder
import com.lorlanex.android.tiku.print.adapter.node.SectionNodeBinder
import com.lorlanex.android.tiku.print.model.PrintQuestionChapterTreeNodeModel
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import com.jakewharton.rxbinding3.view.clicks
import com.yy.android.educommon.log.Logger
import databinding.ActivityPrintQuestionChapterFilterBinding
import de.greenrobot.event.EventBus
import printevent.PrintQuestionFilterEvent
import print.presenter.PrintQuestionChapterPresenter
import print.presenter.UncategorizedContract
import model.WrongQuestionCategoryModel
import java.util.concurrent.TimeUnit

class PrintQuestionChapterFilterActivity : ModuleBaseActivity(), UncategorizedContract.UncategorizedView {
    private lateinit var binding: ActivityPrintQuestionChapterFilterBinding

    /**
     * Set from the extras with a default of 0, and force-unwrapped in every presenter call, so a
     * null here would throw.
     */
    private var techId: Long? = null
    private var chapters: kotlin.collections.List<Chapter>? = null
    private var boxId: Long? = null
    private var categoryId = 0
    private var boxName: String? = null

    private lateinit var presenter: UncategorizedContract.UncategorizedPresenter

    private lateinit var treeViewAdapter: TreeViewAdapter

    /**
     * The node whose children were last requested; showTree adds the loaded children here, so
     * onToggle must assign it before showTree runs.
     */
    lateinit var lastSelectNode: TreeNode<*>
    /**
     * The root nodes given to the adapter, kept so showTree can refresh the whole tree after
     * children are added.
     */
    private lateinit var mNodes: kotlin.collections.List<TreeNode<*>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // getLongExtra falls back to 0, so a missing box id becomes 0 rather than null.
            boxId = it.getLongExtra(ARG_BOX_ID, 0)
            categoryId = it.getIntExtra(ARG_CATEGORY_ID, 0)
            techId = it.getLongExtra(ARG_TECH_ID, 0)
            boxName = it.getStringExtra(ARG_BOX_NAME)
        }

        binding = ActivityPrintQuestionChapterFilterBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // Inherited status view; showEmptyView shows its empty state when there are no chapters.
        mLoadingDataStatusView = binding.loadingStatusView
        mLoadingDataStatusView.setInCenterWithNoMargin()

        // The presenter is attached to this view here and detached in onDestroy, so its callbacks
        // only reach a live activity.
        presenter = PrintQuestionChapterPresenter(
            ApiFactory.getInstance().jApi,
            ApiFactory.getInstance().tikuApi
        ).apply { onAttach(this@PrintQuestionChapterFilterActivity) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The adapter only exists after showChapters, so toggles made before the tree loads are
        // ignored.
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (!::treeViewAdapter.isInitialized) return@setOnCheckedChangeListener
            if (isChecked) {
                treeViewAdapter.selectAll()
            } else {
                treeViewAdapter.unSelectAll()
            }
        }

        // throttleFirst passes the first tap and drops any further taps for one second, so a
        // double tap submits once; stream errors are logged.
        binding.btnOk.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(
                {
                    if (!::treeViewAdapter.isInitialized) return@subscribe
                    val displaySelectedNodes = treeViewAdapter.getDisPlaySelectedNodes()
                    // A null selection ends the handler without submitting anything.
                    submitSelectedNodes(displaySelectedNodes ?: return@subscribe)
                },
                { Logger.exception(this, it) }
            )

        binding.btnClear.setOnClickListener {
            if (::treeViewAdapter.isInitialized) treeViewAdapter.unSelectAll()
            // Unchecking select-all fires its listener only if it was checked, which calls
            // unSelectAll a second time with no further effect.
            binding.cbSelectAll.isChecked = false
        }

        // Use the cached category model if there is one, otherwise request it
        val categoryModel = PrintDataHolder.instance.categoryModel
        if (categoryModel != null) {
            handleCategoryModel(categoryModel)
        } else {
            presenter.saveQuestion(UserHelper.getAuthorization(), techId!!, categoryId, 1, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun showChapters(wrongChapterNodes: kotlin.collections.List<TreeNode<*>>) {
        this.mNodes = wrongChapterNodes
        treeViewAdapter = TreeViewAdapter(
            wrongChapterNodes,
            listOf(
                SectionNodeBinder(),
                ChapterNodeBinder(),
                LeafNodeBinder()
            )
        ).apply {
            setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
                // Returns true only when it has started an asynchronous child load, and false in
                // every other case.
                override fun onToggle(
                    node: TreeNode<*>?,
                    isExpand: Boolean,
                    holder: RecyclerView.ViewHolder?
                ): Boolean {
                    if (holder is ChapterNodeBinder.ViewHolder) {
                        lastSelectNode = node!!
                        // An already expanded chapter returns false at once, so no request is made
                        // when collapsing.
                        if (node.isExpand) return false
                        // Children are fetched only while the node has none, so each node is
                        // loaded at most once and reopening it reuses the stored children.
                        if (lastSelectNode.childList.isEmpty() && node.content is PrintQuestionChapterTreeNodeModel) {
                            val chapterNode: ChapterNode = node.content as PrintQuestionChapterTreeNodeModel
                            LoadingUtils.showLoading(this@PrintQuestionChapterFilterActivity)
                            presenter.loadChapters(
                                UserHelper.getAuthorization(),
                                categoryId,
                                techId!!,
                                chapterNode.id,
                                1
                            )
                            return true
                        }
                    } else if (holder is SectionNodeBinder.ViewHolder) {
                        lastSelectNode = node!!
                        // Same rule as for chapters, written as one early exit: skip the load if
                        // the node is expanded, holds another content type, or already has
                        // children.
                        if (lastSelectNode.isExpand || node.content !is PrintQuestionChapterTreeNodeModel || lastSelectNode.childList.isNotEmpty()) {
                            return false
                        }
                        LoadingUtils.showLoading(this@PrintQuestionChapterFilterActivity)
                        val chapterNode: ChapterNode = node.content as PrintQuestionChapterTreeNodeModel
                        presenter.loadChapters(
                            UserHelper.getAuthorization(),
                            categoryId,
                            techId!!,
                            chapterNode.id,
                            1
                        )
                        return true

                    } else if (holder is LeafNodeBinder.ViewHolder) {
                        return false
                    }
                    return false
                }

                // Every click returns true; content is only cast according to the holder type, and
                // no other action is taken.
                override fun onClick(
                    node: TreeNode<*>?,
                    holder: RecyclerView.ViewHolder?
                ): Boolean {
                    if (holder is LeafNodeBinder.ViewHolder) {
                        if (node?.content is PrintQuestionChapterTreeNodeModel) {
                            val chapterNode = node?.content as PrintQuestionChapterTreeNodeModel
                        } else if (node?.content is UnCategorizedQuestionIdsRes.DataBean) {
                            val dataBean = node.content as UnCategorizedQuestionIdsRes.DataBean
                        }
                    } else if (holder is ChapterNodeBinder.ViewHolder || holder is SectionNodeBinder.ViewHolder) {
                        val chapterNode = node?.content as PrintQuestionChapterTreeNodeModel
                    }
                    return true
                }
            })
        }
        binding.recyclerView.setAdapter(treeViewAdapter)
    }

    /**
     * A null model or an empty chapter list both end in the empty view; otherwise the chapters are
     * handed on with the model's dataBean.
     */
    private fun handleCategoryModel(model: WrongQuestionCategoryModel?) {
        if (!model?.chapterList.isNullOrEmpty()) {
            // The force unwrap of techId throws if the extras gave none and the field was not set
            // elsewhere.
            applyChapters(model?.chapterList as kotlin.collections.List<Chapter>, techId!!, model?.dataBean)
        } else {
            showEmptyView()
        }
    }

    /**
     * Stores the chapters and tech id on the activity before the presenter turns them into tree
     * nodes.
     */
    private fun applyChapters(
        chapters: kotlin.collections.List<Chapter>,
        techId: Long,
        bean: UnCategorizedQuestionIdsRes.DataBean?
    ) {
        this.chapters = chapters
        this.techId = techId
        presenter.processChapters(chapters, bean)
    }

    override fun showResult(wrongQuestionCategoryModel: WrongQuestionCategoryModel) {
        handleCategoryModel(wrongQuestionCategoryModel)
    }

    override fun onError(throwable: Throwable) {
        Logger.exception(this, throwable)
    }

    /**
     * Example: if lastSelectNode is selected and two children arrive, both are added as selected,
     * the node toggles open, and the adapter refreshes from mNodes. An empty list only marks the
     * node expanded and redraws.
     */
    override fun showTree(list: kotlin.collections.List<TreeNode<PrintQuestionChapterTreeNodeModel>>) {
        LoadingUtils.hideLoading()
        val isEmptyList = list.isEmpty()
        if (!isEmptyList) {
            list.forEach {
                lastSelectNode.addChild(it)
                // Children copy the parent's selection, so a parent checked before its children
                // loaded stays fully selected.
                it.setSelected(lastSelectNode.isSelected)
            }
            lastSelectNode.toggle()
            treeViewAdapter.refresh(mNodes)
        } else {
            lastSelectNode.expand()
            treeViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * With no ids the user gets a toast and stays on this screen; otherwise the event carries
     * boxId (0 if null), categoryId and the ids, and the activity finishes.
     */
    override fun showQuestionIds(ids: kotlin.collections.List<Long>) {
        if (ids.isEmpty()) {
            ToastUtils2.showToast(this, "没有查到对应的错题")
        } else {
            EventBus.getDefault().post(PrintQuestionFilterEvent(boxId ?: 0L, categoryId, ids))
            finish()
        }
    }

    /**
     * Logs the failure and hides the loading dialog that a child-load request may have shown.
     */
    override fun showDeleteError(throwable: Throwable) {
        Logger.error(this, "onGetKnowledgeFailure: ", throwable)
        LoadingUtils.hideLoading()
    }

    override fun showSaveError(throwable: Throwable) {
        Logger.error(this, "onGetErrorQuestionFailure: ", throwable)
        LoadingUtils.hideLoading()
    }

    /**
     * Only hides the loading dialog; the ids and title are not used here.
     */
    override fun showSelected(ids: LongArray, title: String) {
        LoadingUtils.hideLoading()
    }

    override fun showLoadError(throwable: Throwable) {
        Logger.exception("", throwable)
    }

    fun showEmptyView() {
        mLoadingDataStatusView.showEmptyView()
    }

    /**
     * Hands the selected nodes with techId and categoryId to the presenter; its reply arrives
     * through showQuestionIds.
     */
    private fun submitSelectedNodes(selectedNodes: List<TreeNode<*>>) {
        presenter.refreshTree(selectedNodes, techId!!, categoryId)
    }

    companion object {
        const val ARG_BOX_ID = "ARG_BOX_ID"
        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        const val ARG_BOX_NAME = "ARG_BOX_NAME"
        const val ARG_TECH_ID = "ARG_TECH_ID"

        /**
         * JvmStatic lets Java callers use start without going through the companion object; the
         * four extras match the keys read in onCreate.
         */
        @JvmStatic
        fun start(context: Context, boxId: Long, techId: Long, categoryId: Int, boxName: String) {
            val intent = Intent(context, PrintQuestionChapterFilterActivity::class.java).apply {
                putExtra(ARG_BOX_ID, boxId)
                putExtra(ARG_CATEGORY_ID, categoryId)
                putExtra(ARG_BOX_NAME, boxName)
                putExtra(ARG_TECH_ID, techId)
            }
            context.startActivity(intent)
        }
    }
}
