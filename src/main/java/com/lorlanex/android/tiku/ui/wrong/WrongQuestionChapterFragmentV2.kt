/*
 * Shows a wrong-question box as an expandable chapter tree, where each row opens either a
 * question-count picker or a review screen. showChapters receives the chapters and an optional
 * uncategorized bucket. The presenter turns them into tree nodes and calls back
 * onWrongChaptersLoaded, which builds the TreeViewAdapter and its click and toggle listener.
 * Expanding a chapter or section that has no children yet records it in lastSelectNode and asks
 * the presenter for its knowledge points, and onKnowledgeLoaded later attaches them to that same
 * node. The presenter is attached in onCreateView and detached in onDestroyView.
 */
package com.lorlanex.android.tiku.ui.wrong

import databinding.FragmentWrongQuestionChapterV2Binding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.model.ButtonItem
import com.lorlanex.android.platform.model.ButtonStyle
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.widgets.ListDialog2
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.activity.select.SelectQueNumForWrongQuestionActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel
import com.lorlanex.android.tiku.ui.wrong.widget.UnCategorizedNodeViewBinder
import com.lorlanex.android.tiku.ui.wrong.widget.WrongChapterLeafBinder
import com.lorlanex.android.tiku.ui.wrong.widget.WrongChapterSectionBinder
import com.lorlanex.android.tiku.ui.wrong.widget.WrongChapterTreeBinder
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import com.yy.android.educommon.log.Logger

/**
 * 错题本按章节树形展示的 fragment
 */
class WrongQuestionChapterFragmentV2 : BaseFragment(), WrongQuestionChapterContract.View2 {

    /**
     * Read from the arguments in onCreate; the "消灭错题" action starts only when this and techId are
     * both above zero.
     */
    private var boxId: Long? = null
    private var categoryId: Int = 0
    /**
     * newInstance never puts ARG_TECH_ID, so Bundle.getLong yields 0 in onCreate; a usable value
     * arrives only through showChapters.
     */
    private var techId: Long? = null
    private var chapters: List<Chapter>? = null
    private var boxName: String? = null
    private lateinit var presenter: WrongQuestionChapterContract.Presenter<WrongQuestionChapterContract.View2>
    private lateinit var treeViewAdapter: TreeViewAdapter
    private lateinit var binding: FragmentWrongQuestionChapterV2Binding
    /**
     * The chapter or section whose toggle started the latest knowledge load. It must be assigned
     * in onToggle before onKnowledgeLoaded runs, or reading the lateinit property throws.
     */
    lateinit var lastSelectNode: TreeNode<*>
    /**
     * Root nodes given to the adapter; onKnowledgeLoaded refreshes with this same list after
     * adding children to one of its nodes.
     */
    private lateinit var mNodes: List<TreeNode<*>>

    companion object Factory {
        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        const val ARG_BOX_ID = "ARG_BOX_ID"
        const val ARG_TECH_ID = "ARG_TECH_ID"
        const val ARG_BOX_NAME = "ARG_BOX_NAME"

        // Puts box id, category id and box name into the arguments; techId is not passed here and
        // comes later through showChapters.
        @JvmStatic
        fun newInstance(boxId: Long, categoryId: Int, boxName: String): WrongQuestionChapterFragmentV2 {
            val args = Bundle().apply {
                putLong(ARG_BOX_ID, boxId)
                putInt(ARG_CATEGORY_ID, categoryId)
                putString(ARG_BOX_NAME, boxName)
            }
            return WrongQuestionChapterFragmentV2().apply {
                arguments = args
            }
        }
    }


    override fun addQuestionIds(chapterId: Long, ids: MutableList<Long>) {
        TODO("Not yet implemented")
    }

    /**
     * Reached after the presenter has fetched question ids for "查看错题". The launch is skipped when
     * the fragment has no activity, but the loading indicator shown at the click is hidden either
     * way.
     */
    override fun openCollection(ids: LongArray, title: String) {
        if (activity != null) {
            CollectionActivityV2.startInternal(
                requireActivity(),
                ids,
                2,
                boxId.toString(),
                techId,
                categoryId,
                title
            )
        }
        LoadingUtils.hideLoading()
    }


    /**
     * Stores techId for the later presenter calls, then hands the chapters and the optional
     * uncategorized bucket to the presenter, which answers through onWrongChaptersLoaded.
     */
    fun showChapters(chapters: List<Chapter>, techId: Long, bean: UnCategorizedQuestionIdsRes.DataBean?) {
        this.chapters = chapters
        this.techId = techId
        presenter.loadChapterTree(chapters, bean)
    }

    fun showEmptyView() {
        mLoadingStatusView.showEmptyView()
    }

    /**
     * Result of loadKnowledgeByChapterIds for lastSelectNode. With results, each node becomes a
     * child, the node is toggled, and the adapter refreshes from mNodes so the new rows appear.
     * With none, the node is only expanded and the list redrawn.
     */
    override fun onKnowledgeLoaded(list: List<TreeNode<WrongChapterTreeNodeModel>>) {
        LoadingUtils.hideLoading()
        if (list.isEmpty().not()) {
            for (node in list) {
                lastSelectNode.addChild(node)
            }
            lastSelectNode.toggle()
            treeViewAdapter.refresh(mNodes)
        } else {
            lastSelectNode.expand()
            treeViewAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys missing from the bundle read as 0, or null for the name.
        arguments?.let {
            boxId = it.getLong(ARG_BOX_ID)
            categoryId = it.getInt(ARG_CATEGORY_ID)
            techId = it.getLong(ARG_TECH_ID)
            boxName = it.getString(ARG_BOX_NAME)
        }
        presenter = WrongQuestionChapterPresenter(ApiFactory.getInstance().jApi, ApiFactory.getInstance().tikuApi)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaching here and detaching in onDestroyView limits presenter callbacks, which touch
        // binding and the adapter, to the lifetime of the view.
        presenter.onAttach(this)
        binding = FragmentWrongQuestionChapterV2Binding.inflate(layoutInflater, container, false)
        // Used by showEmptyView, so that call needs the view to have been created first.
        mLoadingStatusView = binding.statusLayout.statusView
        return binding.root
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        Logger.logThrowable(this, throwable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    override fun onGetKnowledgeFailure(throwable: Throwable) {
        Logger.error(this, "onGetKnowledgeFailure: ", throwable)
        LoadingUtils.hideLoading()
    }

    override fun onGetErrorQuestionFailure(throwable: Throwable) {
        Logger.error(this, "onGetErrorQuestionFailure: ", throwable)
        LoadingUtils.hideLoading()
    }

    /**
     * Builds a fresh adapter every time a tree arrives and replaces mNodes, so later refreshes use
     * the current tree.
     */
    override fun onWrongChaptersLoaded(wrongChapterNodes: List<TreeNode<*>>) {
        this.mNodes = wrongChapterNodes
        treeViewAdapter = TreeViewAdapter(
            wrongChapterNodes, listOf(
                WrongChapterTreeBinder(),
                WrongChapterSectionBinder(),
                UnCategorizedNodeViewBinder()
            )
        )
        treeViewAdapter.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
            override fun onClick(node: TreeNode<*>?, holder: RecyclerView.ViewHolder?): Boolean {

                // Leaf rows carry either a chapter model or the uncategorized bucket; the bucket
                // skips the dialog and opens its question ids directly.
                if (holder is WrongChapterLeafBinder.ViewHolder) {
                    val content = node?.content

                    if (content is WrongChapterTreeNodeModel) {
                        ListDialog2<ButtonItem>(activity!!)
                            .setDialogTitle("请选择")
                            .setData(
                                *arrayOf(
                                    ButtonItem("消灭错题", ButtonStyle.TYPE_NEUTRAL),
                                    ButtonItem("查看错题", ButtonStyle.TYPE_NEUTRAL),
                                    ButtonItem("取消")
                                )
                            )
                            // 0：消灭错题，1：查看错题
                            .setOnItemClickListener { _, position ->
                                when (position) {
                                    // Position 2 ("取消") matches no branch, so choosing it starts
                                    // nothing.
                                    0 -> {
                                        // Does nothing when either id is not positive, for example
                                        // while techId is still 0 before showChapters.
                                        if (boxId!! > 0 && techId!! > 0) {
                                            SelectQueNumForWrongQuestionActivity.start(
                                                activity!!,
                                                categoryId,
                                                boxId!!,
                                                techId!!,
                                                content.id.toInt(),
                                                2,
                                                5,
                                                content.title,
                                                content.questionNum,
                                                -1
                                            )
                                        }
                                    }
                                    1 -> {
                                        // The indicator stays until openCollection or
                                        // onGetErrorQuestionFailure hides it.
                                        LoadingUtils.showLoading(activity)
                                        presenter.loadErrorQuestions(
                                            UserHelper.getAuthorization(),
                                            techId!!,
                                            categoryId,
                                            2,
                                            content.id.toString(),
                                            0,
                                            content.questionNum,
                                            content.title
                                        )
                                    }
                                }
                            }
                            .showAtCenter()
                    } else if (content is UnCategorizedQuestionIdsRes.DataBean) {
                        // Passes 2, the same value openCollection uses, and a fixed title instead
                        // of the node title.
                        CollectionActivityV2.startInternal(
                            requireActivity(),
                            (content).questionIds.toLongArray(),
                            2,
                            boxId.toString(),
                            techId,
                            categoryId,
                            "查看错题"
                        )
                    }
                } else if (holder is WrongChapterSectionBinder.ViewHolder || holder is WrongChapterTreeBinder.ViewHolder) {
                    // Chapter and section rows offer the same two actions as leaves. They pass 1
                    // where leaves pass 2, and turn a null title into an empty string. The cast
                    // assumes their content is always a WrongChapterTreeNodeModel.
                    val chapter = node?.content as WrongChapterTreeNodeModel
                    ListDialog2<ButtonItem>(activity!!)
                        .setDialogTitle("请选择")
                        .setData(
                            *arrayOf(
                                ButtonItem("消灭错题", ButtonStyle.TYPE_NEUTRAL),
                                ButtonItem("查看错题", ButtonStyle.TYPE_NEUTRAL),
                                ButtonItem("取消")
                            )
                        )
                        .setOnItemClickListener { _, position ->
                            when (position) {
                                0 -> {
                                    // Same positive-id guard as the leaf branch.
                                    if (boxId!! > 0 && techId!! > 0) {
                                        SelectQueNumForWrongQuestionActivity.start(
                                            activity!!,
                                            categoryId,
                                            boxId!!,
                                            techId!!,
                                            chapter.id.toInt(),
                                            1,
                                            5,
                                            chapter.title?.toString() ?: "",
                                            chapter.questionNum,
                                            -1
                                        )
                                    }
                                }
                                1 -> {
                                    // Hidden again by openCollection or onGetErrorQuestionFailure.
                                    LoadingUtils.showLoading(context)
                                    presenter.loadErrorQuestions(
                                        UserHelper.getAuthorization(),
                                        techId!!,
                                        categoryId,
                                        1,
                                        chapter.id.toString(),
                                        0,
                                        chapter.questionNum,
                                        chapter.title?.toString() ?: ""
                                    )
                                }
                            }
                        }
                        .showAtCenter()
                }
                // Every click is reported as handled, whatever the row type.
                return true
            }

            // Only chapter and section rows load lazily. The first expand of a node with no
            // children starts a request and returns true, and the opening of the node is left to
            // onKnowledgeLoaded. Already expanded nodes, nodes with children, and leaf rows fall
            // through to false.
            override fun onToggle(node: TreeNode<*>?, isExpand: Boolean, holder: RecyclerView.ViewHolder?): Boolean {
                when (holder) {
                    is WrongChapterTreeBinder.ViewHolder -> {
                        lastSelectNode = node!!
                        // Example: the first tap on a collapsed chapter with no children starts
                        // the request. A later tap, after onKnowledgeLoaded has added children,
                        // sees a non-empty list and skips it.
                        if (!lastSelectNode.isExpand && lastSelectNode.childList.isEmpty()) {
                            if (node.content is WrongChapterTreeNodeModel) {
                                LoadingUtils.showLoading(activity)
                                val chapter = node.content as WrongChapterTreeNodeModel
                                presenter.loadKnowledgeByChapterIds(
                                    UserHelper.getAuthorization(),
                                    categoryId,
                                    techId!!,
                                    chapter.id,
                                    1L
                                )
                                return true
                            }
                        }
                    }
                    is WrongChapterSectionBinder.ViewHolder -> {
                        lastSelectNode = node!!
                        // Same rule as for chapter rows, so sections also load their children only
                        // once.
                        if (!lastSelectNode.isExpand && lastSelectNode.childList.isEmpty()) {
                            if (node.content is WrongChapterTreeNodeModel) {
                                LoadingUtils.showLoading(activity)
                                val chapter = node.content as WrongChapterTreeNodeModel
                                presenter.loadKnowledgeByChapterIds(
                                    UserHelper.getAuthorization(),
                                    categoryId,
                                    techId!!,
                                    chapter.id,
                                    1L
                                )
                                return true
                            }
                        }
                    }
                    is WrongChapterLeafBinder.ViewHolder -> {
                    }
                }

                // Returned for leaves and for nodes that need no load.
                return false
            }

        })
        // Installing the adapter only here means the list stays empty until the presenter delivers
        // the tree.
        binding.recyclerView.adapter = treeViewAdapter
    }

}
