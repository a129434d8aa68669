/*
 * Shows the chapters that hold wrong questions as an expandable tree in a RecyclerView, with a
 * presenter doing all loading. onCreate reads the Bundle arguments and creates the presenter,
 * onCreateView attaches it, and loadChapters asks it for the tree, which arrives in
 * onWrongChaptersLoaded and becomes a TreeViewAdapter with a click and toggle listener. Expanding
 * a section or tree node records it in lastSelectNode and requests its knowledge points, which
 * onKnowledgeLoaded then appends under that same node. Clicking a node requests its error
 * questions, and openCollection opens the collection screen for a list of question ids.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.databinding.FragmentWrongDestroyQuestionChapterBinding
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterContract
import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel
import com.lorlanex.android.tiku.ui.wrong.widget.WrongChapterLeafBinder
import com.lorlanex.android.tiku.ui.wrong.widget.WrongChapterSectionBinder
import com.lorlanex.android.tiku.ui.wrong.widget.WrongChapterTreeBinder
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewBinder
import com.yy.android.educommon.log.Logger
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The presenter exists only after onCreate and the binding only after onCreateView, so
 * loadChapters and every presenter callback must come after those two steps.
 */
class WrongDestroyQuestionChapterFragment : BaseFragment(), WrongQuestionChapterContract.View2 {
    private var boxId: Long? = null
    private var categoryId = 0
    private var techId : Long? = null
    private var chapters: List<Chapter>? = null
    private var boxName: String? = null
    private lateinit var presenter : WrongQuestionChapterContract.Presenter<WrongQuestionChapterContract.View2>
    private lateinit var treeViewAdapter: TreeViewAdapter
    private lateinit var binding : FragmentWrongDestroyQuestionChapterBinding
    /**
     * Set in onToggle just before a knowledge request and read in onKnowledgeLoaded, so results
     * are appended under whichever node was toggled last; reading it before any toggle throws.
     */
    lateinit var lastSelectNode: TreeNode<*>
    /**
     * Root nodes from onWrongChaptersLoaded, passed back to refresh so the adapter can rebuild its
     * visible rows.
     */
    private lateinit var mNodes: List<TreeNode<*>>
    /**
     * Membership is by reference, not equals, so two nodes with equal content are tracked
     * separately; a node is added once its knowledge response arrives, even when that response is
     * empty.
     */
    private val knowledgeLoadedNodes: MutableSet<TreeNode<*>> = Collections.newSetFromMap(IdentityHashMap())

    companion object {
        private const val ARG_BOX_ID = "ARG_BOX_ID"
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        const val ARG_BOX_NAME = "ARG_BOX_NAME"
        const val ARG_TECH_ID = "ARG_TECH_ID"

        // Packs the four values into the arguments Bundle, which onCreate reads back under the
        // same keys.
        @JvmStatic
        fun newInstance(boxId: Long, categoryId: Int, boxName : String, techId: Long) =
            WrongDestroyQuestionChapterFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_BOX_ID, boxId)
                    putInt(ARG_CATEGORY_ID, categoryId)
                    putString(ARG_BOX_NAME, boxName)
                    putLong(ARG_TECH_ID, techId)
                }
            }
    }

    override fun addQuestionIds(chapterId: Long, ids: MutableList<Long>) {
        TODO("Not yet implemented")
    }


    /**
     * Does nothing once the fragment has no activity; otherwise it starts the screen with the
     * fixed value 3 and hides the loading indicator shown by a node click.
     */
    override fun openCollection(ids: LongArray, title: String) {
        if (activity != null) {
            CollectionActivityV2.startWithTitle(
                requireActivity(),
                ids,
                3,
                boxId.toString(),
                techId,
                categoryId,
                title
            )
            LoadingUtils.hideLoading()
        }
    }

    /**
     * The techId given here replaces the one read from the arguments and is used by all later
     * requests.
     */
    fun loadChapters(chapters: List<Chapter>, techId: Long) {
        this.chapters = chapters
        this.techId = techId
        presenter.loadChapterTree(chapters, null)
    }

    fun showEmptyView(){
        mLoadingStatusView.showEmptyView()
    }

    /**
     * The node is recorded before the list is checked, so an empty result also stops a tree node
     * from asking again on its next expand.
     */
    override fun onKnowledgeLoaded(list: List<TreeNode<WrongChapterTreeNodeModel>>) {
        LoadingUtils.hideLoading()
        knowledgeLoadedNodes.add(lastSelectNode)
        if (!list.isEmpty()){
            for (node in list){
                lastSelectNode.addChild(node)
            }
            // toggle flips the expanded state, and refresh rebuilds the rows from the roots so the
            // new children appear.
            lastSelectNode.toggle()
            treeViewAdapter!!.refresh(mNodes)
        } else{
            lastSelectNode.expand()
            treeViewAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Without arguments the fields keep their defaults, null for boxId and techId, which the later
     * techId!! calls would then throw on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            boxId = it.getLong(ARG_BOX_ID)
            categoryId = it.getInt(ARG_CATEGORY_ID)
            techId = it.getLong(ARG_TECH_ID)
            boxName = it.getString(ARG_BOX_NAME)
        }
        presenter = WrongDestroyQuestionChapterPresenter(ApiFactory.getInstance().jApi, ApiFactory.getInstance().tikuApi)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching here and detaching in onDestroyView limits presenter callbacks to the time the
        // view exists.
        presenter?.onAttach(this)
        binding = FragmentWrongDestroyQuestionChapterBinding.inflate(layoutInflater, container, false)
        // Assigns the inherited status view that showEmptyView relies on.
        mLoadingStatusView = binding.loadingLayout.statusView
        return binding.root
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here; the adapter is attached later, once the tree has
        // loaded.
        binding.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
    }

    override fun onGetKnowledgeFailure(throwable: Throwable) {
        LoadingUtils.hideLoading()
        Logger.e(this, "onGetKnowledgeFailure: ", throwable)
    }

    override fun onGetErrorQuestionFailure(throwable: Throwable) {
        Logger.e(this, "onGetErrorQuestionFailure: ", throwable)
        LoadingUtils.hideLoading()
    }

    /**
     * Only logs; unlike the two failure callbacks above, it leaves any loading indicator visible.
     */
    override fun onError(throwable: Throwable) {
        Logger.error(this, throwable)
    }

    /**
     * Each call builds a fresh adapter, replacing the previous one and its listener.
     */
    override fun onWrongChaptersLoaded(wrongChapterNodes: List<TreeNode<*>>) {
        mNodes=wrongChapterNodes
        val nodes = listOf<TreeViewBinder<*>>(WrongChapterTreeBinder(), WrongChapterSectionBinder(), WrongChapterLeafBinder())
        treeViewAdapter = TreeViewAdapter(wrongChapterNodes, nodes)

        treeViewAdapter.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
            override fun onClick(node: TreeNode<*>?, holder: RecyclerView.ViewHolder?): Boolean {
                // Leaves pass 2 and sections or tree nodes pass 1 as the fourth argument; the node
                // id is sent as a string with 0 as the following value.
                if (holder is WrongChapterLeafBinder.ViewHolder) {
                    LoadingUtils.showLoading(activity)
                    // The cast throws if the node is null or its content is not a
                    // WrongChapterTreeNodeModel.
                    val model = node?.content as WrongChapterTreeNodeModel
                    presenter.loadErrorQuestions(UserHelper.getAuthorization(), techId!!, categoryId, 2, model.id.toString(), 0, model.level, model.title)
                } else if (holder is WrongChapterSectionBinder.ViewHolder
                    || holder is WrongChapterTreeBinder.ViewHolder) {
                    LoadingUtils.showLoading(activity)
                    val model = node?.content as WrongChapterTreeNodeModel
                    presenter.loadErrorQuestions(UserHelper.getAuthorization(), techId!!, categoryId, 1, model.id.toString(), 0, model.level, model.title)
                }
                return true
            }

            // Returns true only when a collapsed section without children has just sent a
            // knowledge request; every other path returns false.
            override fun onToggle(node: TreeNode<*>?, isExpand: Boolean, holder: RecyclerView.ViewHolder?): Boolean {
                if (holder is WrongChapterSectionBinder.ViewHolder) {
                    lastSelectNode = node!!
                    // An expanded section returns false at once, and a collapsed section that
                    // already has children falls through to the final false.
                    if (node.isExpand) {
                        return false
                    } else if(lastSelectNode!!.childList.isEmpty()){
                        LoadingUtils.showLoading(activity)
                        val item: WrongChapterTreeNodeModel = node.content as WrongChapterTreeNodeModel
                        presenter.loadKnowledgeByChapterIds(UserHelper.getAuthorization(), categoryId, techId!!, item.id, 3L)
                        return true
                    }
                } else if (holder is WrongChapterTreeBinder.ViewHolder) {
                    lastSelectNode = node!!
                    // Unlike a section, a tree node requests knowledge on expand even when it
                    // already has children, until its knowledge has been loaded once.
                    if (!node.isExpand && !knowledgeLoadedNodes.contains(node)) {
                        LoadingUtils.showLoading(activity)
                        val item: WrongChapterTreeNodeModel = node.content as WrongChapterTreeNodeModel
                        presenter.loadKnowledgeByChapterIds(UserHelper.getAuthorization(), categoryId, techId!!, item.id, 3L)
                    }
                    // A tree node returns false even when it has just sent a request.
                    return false
                } else if (holder is WrongChapterLeafBinder.ViewHolder) {
                }
                return false
            }
        })
        // Attaching the adapter here makes the freshly built tree visible.
        binding.recyclerView?.let{
            it.adapter = treeViewAdapter
        }
    }

}
