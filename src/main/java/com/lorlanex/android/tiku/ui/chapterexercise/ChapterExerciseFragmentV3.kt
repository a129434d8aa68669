/*
 * Shows a subject's chapter practice tree in a pull-to-refresh list and opens exercises from it.
 * Loading runs as a chain: refreshData asks materialPresenter for materials, showMaterials keeps
 * the first material's id and asks chapterPresenter for the tree, and showChapterTree builds a
 * TreeViewAdapter over the three node binders. Expanding a row that has no children asks
 * knowledgePresenter for them, keeps the row in lastSelectNode, and showKnowledgeTree attaches the
 * result there. A set of ids with saved exercise records, read from local storage, is shared by
 * all binders and decides whether a tapped node opens the exercise screen directly or the
 * question-count screen first.
 */
package com.lorlanex.android.tiku.ui.chapterexercise

import events.AnnounceReadEvent
import databinding.ChapterExerciseV3Binding
import databinding.GuideBinding
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.ActivityStack
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity
import com.lorlanex.android.tiku.common.base.BaseFragment3
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.presenter.ChapterListPresenter
import com.lorlanex.android.tiku.presenter.HomeContracts
import com.lorlanex.android.tiku.presenter.KnowledgePresenterImpl
import com.lorlanex.android.tiku.presenter.MaterialPresenter
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.storage.bean.Knowledge
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView
import com.lorlanex.android.tiku.ui.chapterexercise.active.BelongPageCallback
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseParams
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterKnowledgeNodeModel
import com.lorlanex.android.tiku.ui.home.index.PackageChecker
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.GuidePedometer
import com.lorlanex.android.tiku.widgets.GuideWindow
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yy.android.educommon.log.Logger
import binder.ChapterNodeBinder
import binder.KnowledgeNodeBinder
import binder.KnowledgeViewHolder
import binder.SectionNodeBinder
import binder.SectionViewHolder

/**
 * Acts as the view for three presenters at once. Each presenter calls back into the matching show
 * methods here and into the shared onError, showLoading and hideLoading hooks.
 */
open class ChapterExerciseFragmentV3 : BaseFragment3(), HomeContracts.MaterialView,
    HomeContracts.ChapterView<ChapterKnowledgeNodeModel>, HomeContracts.KnowledgeView<ChapterKnowledgeNodeModel>,
    ActiveLoadingView {

    /**
     * Read from the fragment arguments in onCreate. It is passed to the record query and to every
     * exercise launch.
     */
    var boxId: Long = 0
    /**
     * Starts at zero. showMaterials overwrites it with the id of the first material returned, so
     * tree and knowledge loads issued before that use zero.
     */
    var materialId: Long = 0
    /**
     * Read from the arguments in onCreate. onEventMainThread compares it with the category id
     * carried by an event to filter events.
     */
    var categoryId: Int = 0

    /**
     * 树形列表适配器
     */
    protected var treeViewAdapter: TreeViewAdapter? = null

    /**
     * Created in onCreateView through the overridable createChapterPresenter. It is detached in
     * onDestroyView.
     */
    protected lateinit var chapterPresenter: HomeContracts.PracticePresenter<HomeContracts.ChapterView<ChapterKnowledgeNodeModel>>
    protected lateinit var materialPresenter: HomeContracts.ProgressPresenter<HomeContracts.MaterialView>
    protected lateinit var knowledgePresenter: HomeContracts.ExercisePresenter<HomeContracts.KnowledgeView<ChapterKnowledgeNodeModel>>

    /**
     * The three binders are built in onCreate before any view exists, because
     * createTreeViewAdapter needs all three and refreshRecordState updates all three.
     */
    protected lateinit var chapterNodeBinder: ChapterNodeBinder
    protected lateinit var sectionNodeBinder: SectionNodeBinder
    protected lateinit var knowledgeNodeBinder: KnowledgeNodeBinder

    /**
     * Holds the ids of chapters or papers that have a saved record for this user and box. It is
     * set in onCreate and replaced in refreshRecordState, and the binders receive the same set.
     */
    private lateinit var recordSet: Set<Long>
    protected lateinit var binding: ChapterExerciseV3Binding
    /**
     * Set in onNodeToggle to the row whose children are being fetched. showKnowledgeTree adds the
     * fetched nodes under it, so it must be assigned before the knowledge load is issued.
     */
    lateinit var lastSelectNode: TreeNode<*>
    /**
     * The root list handed to the adapter in showChapterTree. showKnowledgeTree passes it back to
     * refresh after children are added under lastSelectNode.
     */
    private lateinit var mNodes: List<TreeNode<ChapterKnowledgeNodeModel>>

    /**
     * Given to every binder. The clicked view's tag is expected to carry its TreeNode.
     */
    private val nodeClickListener = View.OnClickListener { v -> onNodeClick(v) }

    /**
     * 点击节点后触发登录验证点击
     */
    private fun checkLoginThenEnter(node: TreeNode<*>) {
        // The login check is delegated to the current activity through onPermissionRequested, with
        // a page label and tips enabled. The outcome arrives in onLoginResult.
        onPermissionRequested(requireActivity(), "章节练习列表页", true) { isLoggedIn ->
            onLoginResult(node, isLoggedIn)
        }
    }

    /**
     * 登录结果回调
     */
    private fun onLoginResult(node: TreeNode<*>, isLoggedIn: Boolean) {
        if (!isLoggedIn) openExercise(node)
    }

    /**
     * 当前是否存在缓存记录
     */
    private fun isRecorded(chapterId: Long): Boolean = recordSet.contains(chapterId)

    /**
     * 加载记录列表ID
     */
    private fun loadRecordIds(): Set<Long> {
        // Any exception from the DAO is logged and swallowed. The caller then gets whatever ids
        // were collected before the failure, which may be none.
        val result = mutableSetOf<Long>()
        try {
            // Records are queried per user id and box id, with a fixed "0" as the third argument.
            // Only each record's chapterIdOrPaperId is kept.
            ChapterOrPaperExerciseRecordDao.getInstance().queryRecords(
                UserHelper.getUserId().toString(), boxId.toString(), "0"
            )?.let {
                if (it.size > 0) {
                    it.forEach { data -> result.add(data.chapterIdOrPaperId) }
                }
            }
        } catch (e: Exception) {
            Logger.e(this, " loadRecord ", e)
        }
        return result
    }

    /**
     * 下拉刷新监听
     */
    private fun onPullRefresh(layout: HqwxRefreshLayout) {
        // A pull gesture passes true, which first resets the layout's load-more state before
        // reloading.
        refreshData(true)
    }

    /**
     * 空view点击监听
     */
    private fun onEmptyViewClick(v: View) {
        // Tapping the status view reloads without resetting the load-more state.
        refreshData(false)
    }

    // 点击章节或者章节下的小节进入章节练习
    private fun openExercise(node: TreeNode<*>) {
        // Builds the launch parameters and a breadcrumb title by walking up from the tapped node.
        // The walk depth depends on nodeType: 4 climbs up to two parents, 3 climbs two, 2 climbs
        // one, and any other value uses the node alone as the chapter. Every branch assigns type,
        // 2 for nodeType 4 and 1 otherwise. Each ancestor title is inserted at the front with " >
        // ". For example, a type 4 node "K" under a non-type-1 parent "S" under "C" yields "C > S
        // > K". A direct type-1 parent instead yields "C > K".
        var chapterModel = node.content as ChapterKnowledgeNodeModel
        val redoRequired = chapterModel.isRedoRequired
        val chapterNameBuilder = StringBuilder()
        val requestParams = ChapterExerciseParams()
        requestParams.redoRequired = redoRequired
        val chapterId = chapterModel.id
        val type: Int
        if (chapterModel.nodeType == 4) {
            type = 2
            requestParams.materialId = materialId
            requestParams.boxId = boxId
            requestParams.nodeId = chapterId
            requestParams.type = type
            requestParams.knowledgeId = chapterModel.id
            requestParams.knowledgeName = chapterModel.sectionTitle
            chapterNameBuilder.insert(0, chapterModel.sectionTitle)
            val parent = node.parent
            if (parent != null) {
                chapterModel = parent.content as ChapterKnowledgeNodeModel
                // A type 4 node whose parent is of type 1 takes that parent as the chapter. Any
                // other parent is treated as a section, and its own parent as the chapter.
                if (chapterModel.nodeType == 1) {
                    requestParams.chapterId = chapterModel.id
                    requestParams.chapterName = chapterModel.sectionTitle
                    chapterNameBuilder.insert(0, " > ").insert(0, chapterModel.sectionTitle)
                } else {
                    requestParams.sectionId = chapterModel.id
                    requestParams.sectionName = chapterModel.sectionTitle
                    chapterNameBuilder.insert(0, " > ").insert(0, chapterModel.sectionTitle)
                    val parentNode = parent.parent
                    if (parentNode != null) {
                        chapterModel = parentNode.content as ChapterKnowledgeNodeModel
                        requestParams.chapterId = chapterModel.id
                        requestParams.chapterName = chapterModel.sectionTitle
                        chapterNameBuilder.insert(0, " > ").insert(0, chapterModel.sectionTitle)
                    }
                }
            }
        } else if (chapterModel.nodeType == 3) {
            type = 1
            requestParams.sectionId = chapterModel.id
            chapterNameBuilder.insert(0, chapterModel.sectionTitle)
            requestParams.materialId = materialId
            requestParams.boxId = boxId
            requestParams.nodeId = chapterId
            requestParams.type = type
            requestParams.sectionName = chapterModel.sectionTitle
            val parent = node.parent
            if (parent != null) {
                chapterModel = parent.content as ChapterKnowledgeNodeModel
                chapterNameBuilder.insert(0, " > ").insert(0, chapterModel.sectionTitle)
                val parentNode = parent.parent
                // For a type 3 node the middle ancestor is stored only as parentSectionName. Its
                // id is not kept, and sectionId stays the tapped node's own id.
                requestParams.parentSectionName = chapterModel.sectionTitle
                if (parentNode != null) {
                    chapterModel = parentNode.content as ChapterKnowledgeNodeModel
                    requestParams.chapterId = chapterModel.id
                    requestParams.chapterName = chapterModel.sectionTitle
                    chapterNameBuilder.insert(0, " > ").insert(0, chapterModel.sectionTitle)
                }
            }
        } else if (chapterModel.nodeType == 2) {
            type = 1
            requestParams.sectionId = chapterModel.id
            requestParams.materialId = materialId
            requestParams.boxId = boxId
            requestParams.nodeId = chapterId
            requestParams.type = type
            requestParams.sectionName = chapterModel.sectionTitle
            chapterNameBuilder.insert(0, chapterModel.sectionTitle)
            val parent = node.parent
            if (parent != null) {
                chapterModel = parent.content as ChapterKnowledgeNodeModel
                requestParams.chapterId = chapterModel.id
                requestParams.chapterName = chapterModel.sectionTitle
                chapterNameBuilder.insert(0, " > ").insert(0, chapterModel.sectionTitle)
            }
        } else {
            type = 1
            chapterNameBuilder.insert(0, chapterModel.sectionTitle)
            requestParams.materialId = materialId
            requestParams.boxId = boxId
            requestParams.nodeId = chapterId
            requestParams.type = type
            chapterModel = node.content as ChapterKnowledgeNodeModel
            requestParams.chapterId = chapterModel.id
            requestParams.chapterName = chapterModel.sectionTitle
        }

        // 有缓存 直接开始做题
        if (isRecorded(chapterId)) {
            val nodeModel = node.content as ChapterKnowledgeNodeModel
            // startType is 2 only when doneCount exactly equals redoThreshold, for example 5 and
            // 5. Any other pair, such as 4 and 5 or 6 and 5, gives 0.
            val startType = if (nodeModel.doneCount == nodeModel.redoThreshold) {
                2
            } else {
                0
            }
            // This path titles the screen with "章节练习·" plus the node's own title, not the
            // breadcrumb. It uses the nullable activity property, not requireActivity.
            ChapterExerciseActivity.start(
                activity, boxId, categoryId, materialId, chapterId.toInt(),
                type,
                startType,
                "-1",
                10,
                "章节练习·" + nodeModel.sectionTitle,
                requestParams, true
            )
            return
        }

        // Nodes without a record go to question-count selection, which receives the full
        // breadcrumb built above.
        SelectQueNumForChapterExerciseActivity.start(
            requireActivity(), boxId, categoryId, materialId,
            chapterId.toInt(), type, chapterNameBuilder.toString(), requestParams
        )
    }

    private fun showGuide(position: Int, anchor: View) {
        val rect = Rect()
        binding.root.getGlobalVisibleRect(rect)
        var offset = rect.top + DensityUtils.dp2px(15f)
        if (position > 0 && anchor.measuredHeight > 0) {
            offset += anchor.measuredHeight
        }
        if (AppPrefs.getInstance().isChapterExerciseTipGuideShown) {
            return
        }
        activity ?: return
        AppPrefs.getInstance().markChapterExerciseTipGuideShown()
        if (requireActivity().isFinishing) {
            return
        }
        GuideWindow.show(activity, binding.root) { pedometer, position: Int ->
            createGuideView(
                offset,
                pedometer,
                position
            )
        }
            .setOnDismissListener { onGuideDismiss() }
    }

    private fun onGuideDismiss() {

    }

    private fun createGuideView(
        offset: Int,
        pedometer: GuidePedometer,
        position: Int,
    ): View = when (position) {
        0 -> {
            GuideBinding.inflate(layoutInflater).apply {
                tvNext.setOnClickListener { v -> onGuideNextClick(pedometer, v) }
                (viewRedArrow.layoutParams as ViewGroup.MarginLayoutParams).topMargin = offset
                viewRedArrow.layoutParams = viewRedArrow.layoutParams
            }.root
        }
        else -> null
    }!!

    private fun onGuideNextClick(pedometer: GuidePedometer, v: View) {
        pedometer.onComplete()
    }

    private fun onNodeClick(v: View) {
        (v.tag as? TreeNode<*>)?.let { checkLoginThenEnter(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun showKnowledgeTree(list: List<TreeNode<ChapterKnowledgeNodeModel>>) {
        // New children are appended to lastSelectNode, and the whole root list is refreshed. An
        // empty result still expands the node and redraws, so the row shows as open with nothing
        // under it.
        if (list.isNotEmpty()) {
            list.forEach {
                lastSelectNode.addChild(it)
            }
            lastSelectNode.expand()
            treeViewAdapter?.refresh(mNodes)
        } else {
            lastSelectNode.expand()
            treeViewAdapter?.notifyDataSetChanged()
        }
        // Closes the dialog that onNodeToggle opened before issuing the knowledge load.
        LoadingUtils.hide()
    }

    override fun showMaterials(materiale: List<Materiale>?) {
        // A null or empty list ends the chain with the empty view. Otherwise only the first entry
        // is used, and the tree load is issued with a zero argument, the current categoryId and
        // the current token.
        if (materiale != null && materiale.isNotEmpty()) {
            materialId = materiale[0].id
            val userToken = UserHelper.getAuthorization()
            // 根据materialId获取的第一项内容，获取该科目下的目录资料
            chapterPresenter.loadPracticeByBox(userToken, materialId, 0, categoryId)
        } else {
            showEmptyView()
        }
    }

    /**
     * 触发更新节点答题记录
     */
    open fun refreshRecordState() {
        // Re-reads records from storage and hands the new set to all three binders before
        // redrawing. Rows then reflect records saved while the fragment stayed alive.
        recordSet = loadRecordIds()
        knowledgeNodeBinder.updateRecords(recordSet)
        sectionNodeBinder.updateRecords(recordSet)
        chapterNodeBinder.updateRecords(recordSet)
        treeViewAdapter?.notifyDataSetChanged()
    }

    override fun showKnowledge(list: List<Knowledge>) {
        TODO("Not yet implemented")
    }

    override fun showHomeIndex(homeChapterRecordModel: LastExerciseInfo) {
        // N/A
    }

    override fun onPermissionRequested(activity: Activity, belongPage: String, needTips: Boolean, callback: BelongPageCallback?) {
        // The request is forwarded only when the activity on top of the ActivityStack implements
        // ActiveLoadingView. Otherwise nothing happens and the callback is never invoked, so the
        // tapped node is not opened.
        ActivityStack.getInstance().currentActivity().let {
            if (it is ActiveLoadingView) {
                it.onPermissionRequested(activity, belongPage, needTips, callback)
            }
        }
    }

    /**
     * Returns true only when a child load was started. It returns false for rows already expanded,
     * for childless type 3 sections, for rows that already have children, and for holders of any
     * other type. Both branches reload only when childList is empty, so a second expansion reuses
     * the children fetched the first time.
     */
    open fun onNodeToggle(treeNode: TreeNode<*>?, toggle: Boolean, holder: RecyclerView.ViewHolder?): Boolean {
        // 第二级展开
        if (holder is SectionViewHolder) {
            lastSelectNode = treeNode!!
            if (treeNode.isExpand) {
                return false
            }

            // 子节点为空时，去获取子节点（类型 3 的节点除外）
            if (lastSelectNode.childList.isEmpty()) {
                val model = treeNode.content as ChapterKnowledgeNodeModel
                if (model.nodeType == 3) {
                    return false
                }
                // The loading dialog stays up until showKnowledgeTree or onError hides it.
                LoadingUtils.show(activity)
                val userToken = UserHelper.getAuthorization()
                // The selected row's id is sent as the parent id, with the current categoryId and
                // materialId.
                knowledgePresenter.loadExercises(
                    userToken, categoryId, materialId, model.id, 0L
                )
                return true
            }
        } else if (holder is KnowledgeViewHolder) {
            lastSelectNode = treeNode!!
            if (treeNode.isExpand) {
                return false
            }
            if (lastSelectNode.childList.isEmpty()) {
                LoadingUtils.show(activity)
                val model = treeNode.content as ChapterKnowledgeNodeModel
                val userToken = UserHelper.getAuthorization()
                knowledgePresenter.loadExercises(
                    userToken, categoryId, materialId, model.id, 0L
                )
                return true
            }
        }
        return false
    }


    /**
     * Both the first load and every reload enter here. The chain continues through showMaterials
     * and showChapterTree.
     */
    fun refreshData(isRefresh: Boolean) {
        if (isRefresh) {
            binding.refreshLayout.handleFinishLoadMoreData(false)
        }

        val userToken = UserHelper.getAuthorization()
        materialPresenter.loadProgress(userToken, categoryId)
    }

    override fun showChapters(chapterList: List<Chapter>) {
        TODO("Not yet implemented")
    }

    override fun showChapterTree(chapterNodes: List<TreeNode<ChapterKnowledgeNodeModel>>) {
        // An empty tree shows the empty view and keeps any previous adapter and mNodes. A
        // non-empty tree replaces the adapter entirely, which resets expansion state.
        if (chapterNodes.isEmpty()) {
            showEmptyView()
        } else {
            // 保存一次节点
            mNodes = chapterNodes

            treeViewAdapter = createTreeViewAdapter(chapterNodes).apply {
                setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
                    // Rows of type 4 and 3 return true without toggling, and so does a null node.
                    // Their taps are handled by nodeClickListener through the binders instead.
                    // Other rows go through onToggle, which delegates to onNodeToggle.
                    override fun onClick(node: TreeNode<*>?, holder: RecyclerView.ViewHolder?): Boolean {
                        if (null != node) {
                            val chapterModel = node.content as ChapterKnowledgeNodeModel
                            // 类型为 4 或 3 的节点不响应点击展开
                            if (chapterModel.nodeType != 4 && chapterModel.nodeType != 3) {
                                return onToggle(node, node.isExpand, holder)
                            }
                        }
                        return true
                    }

                    override fun onToggle(treeNode: TreeNode<*>?, toggle: Boolean, holder: RecyclerView.ViewHolder?): Boolean {
                        return onNodeToggle(treeNode, toggle, holder)
                    }
                })
            }

            binding.refreshLayout.recyclerView.adapter = treeViewAdapter
        }
    }

    open fun showEmptyView() {
        // mLoadingStatusView comes from BaseFragment3 and is bound to binding.statusView in
        // onCreateView.
        mLoadingStatusView?.showEmptyView("暂无内容~")
    }

    open fun showErrorView(throwable: Throwable) {
        mLoadingStatusView?.showErrorViewByThrowable(throwable)
    }

    /**
     * Passed to the chapter and section binders in onCreate. The knowledge binder does not take
     * it.
     */
    open fun shouldShowRecord(): Boolean = true

    override fun hideLoading() {
        super.hideLoadingView()
    }

    /**
     * Besides the base behaviour, this also stops the pull-to-refresh indicator.
     */
    override fun hideLoadingView() {
        super.hideLoadingView()
        binding.refreshLayout.handleFinishRefreshData(false)
    }

    /**
     * Overridable so a subclass can provide a different tree source. onCreateView calls it before
     * attaching the presenter.
     */
    open fun createChapterPresenter(): HomeContracts.PracticePresenter<HomeContracts.ChapterView<ChapterKnowledgeNodeModel>> {
        val jApi = ApiFactory.getInstance().jApi
        return ChapterListPresenter(jApi)
    }

    /**
     * Binder order here is chapter, section, knowledge. The adapter receives all three, and the
     * binders must already be created in onCreate.
     */
    open fun createTreeViewAdapter(chapterNodes: List<TreeNode<ChapterKnowledgeNodeModel>>): TreeViewAdapter {
        return TreeViewAdapter(chapterNodes, listOf(chapterNodeBinder, sectionNodeBinder, knowledgeNodeBinder))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, boxId and categoryId keep their zero defaults.
        arguments?.let {
            boxId = it.getLong("ARG_BOX_ID")
            categoryId = it.getInt("ARG_CATEGORY_ID")
        }

        // The record saver runs before the record ids are read, so the first query sees anything
        // it saved.
        ExerciseRecordSaver.saveChapterRecord(activity, boxId)
        recordSet = loadRecordIds()
        chapterNodeBinder = ChapterNodeBinder(recordSet, shouldShowRecord(), nodeClickListener)
        sectionNodeBinder = SectionNodeBinder(recordSet, shouldShowRecord(), nodeClickListener)
        knowledgeNodeBinder = KnowledgeNodeBinder(recordSet, nodeClickListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All three presenters are attached here and detached in onDestroyView, matching the
        // view's lifetime rather than the fragment's.
        chapterPresenter = createChapterPresenter()
        chapterPresenter.onAttach(this)

        val jApi = ApiFactory.getInstance().jApi
        materialPresenter = MaterialPresenter(jApi)
        materialPresenter.onAttach(this)

        val tikuApi = ApiFactory.getInstance().tikuApi
        knowledgePresenter = KnowledgePresenterImpl(tikuApi)
        knowledgePresenter.onAttach(this)

        binding = ChapterExerciseV3Binding.inflate(inflater, container, false)
        // Must be set before the click listener below and before any presenter callback uses the
        // status view.
        mLoadingStatusView = binding.statusView

        binding.refreshLayout.setOnRefreshListener { layout -> onPullRefresh(layout) }
        binding.refreshLayout.recyclerView.setBackgroundColor(resources.getColor(android.R.color.white))

        mLoadingStatusView.setOnClickListener {
            onEmptyViewClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        chapterPresenter.onDetach()
        materialPresenter.onDetach()
        knowledgePresenter.onDetach()
    }

    /**
     * Shared by all three presenters. It always hides the dialog and stops the refresh indicator.
     * The error view is shown only when the list is empty, so a failed reload keeps existing rows
     * visible.
     */
    override fun onError(throwable: Throwable) {
        LoadingUtils.hide()
        Logger.e(this, "onError: ", throwable)
        binding.refreshLayout.handleFinishRefreshData(false)
        if (treeViewAdapter != null && treeViewAdapter!!.itemCount > 0) {
            return
        }
        showErrorView(throwable)
    }

    fun onEventMainThread(message: AnnounceReadEvent) {
        val obj = message.get("extra_category_id")
        if (obj != null) {
            // Events are ignored unless extra_category_id is an Int equal to this fragment's
            // categoryId. Only the record-refresh and homework-submit types then reload the record
            // state.
            if (obj is Int && categoryId == obj) {
                when (message.type) {
                    AnnounceReadEvent.EventType.HOME_CHAPTER_RECORD_REFRESH,
                    AnnounceReadEvent.EventType.ON_HOMEWORK_SUBMIT_SUCCESSFUL -> {
                        refreshRecordState()
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set before refreshData, so it exists before showChapterTree
        // attaches an adapter.
        binding.refreshLayout.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        refreshData(false)
    }

    /**
     * Reloads with isRefresh true, which also resets the refresh layout's load-more state.
     */
    override fun reloadData() {
        super.reloadData()
        this.refreshData(true)
    }

    /**
     * Only logs the error and hides the dialog. The status view and refresh indicator are left as
     * they are.
     */
    override fun showLoadError(throwable: Throwable) {
        Logger.error(this, throwable)
        LoadingUtils.hide()
    }

    override fun showLoading() {
        // The full-screen loading view is skipped once the list has rows, so a reload does not
        // cover visible content.
        if (treeViewAdapter != null && treeViewAdapter!!.itemCount > 0) {
            return
        }
        super.showLoadingView()
    }

    override fun showLoadingView() {
        if (treeViewAdapter != null && treeViewAdapter!!.itemCount > 0) {
            return
        }
        super.showLoadingView()
    }

    companion object {

        @JvmStatic
        fun newInstance(context: Context, boxId: Long, categoryId: Int): ChapterExerciseFragmentV3 {
            val fragment = when {
                PackageChecker.isEconomistApp(context) -> ChapterExerciseFragment()
                else -> ChapterExerciseFragmentV3()
            }

            val args = Bundle()
            args.putLong("ARG_BOX_ID", boxId)
            args.putInt("ARG_CATEGORY_ID", categoryId)
            fragment.arguments = args
            return fragment
        }
    }
}
