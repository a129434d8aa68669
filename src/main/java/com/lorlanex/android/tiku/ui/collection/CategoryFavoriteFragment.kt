/*
 * Shows a user's favorite questions grouped in a category tree of up to three levels and opens the
 * questions of a tapped row. onCreateView reads the category id from the arguments, inflates the
 * layout, attaches a presenter, builds the three row binders and then asks the presenter for
 * favorites with the current authorization. The presenter answers through showCategoryTree, which
 * builds the tree nodes and installs a new adapter, or through onError, which shows an error view.
 * Tapping the status view sends the request again, and the presenter is detached in onDestroyView.
 */
package com.lorlanex.android.tiku.ui.collection

import databinding.CategoryFavoriteBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.favorite.CategoryFavoriteBean
import com.lorlanex.android.tiku.ui.collection.presenter.CategoryFavoriteContract
import com.lorlanex.android.tiku.ui.collection.presenter.CategoryFavoritePresenter
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.LazyLoadTreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yy.android.educommon.log.Logger
import binder.ChapterNodeBinder
import binder.KnowledgeNodeBinder
import binder.SectionNodeBinder

class CategoryFavoriteFragment : BaseFragment(),
    CategoryFavoriteContract.CollectionView {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(categoryId: Int): CategoryFavoriteFragment {
            val bundle = Bundle()
            // The key must match the one read in onCreateView, or categoryId stays 0.
            bundle.putInt("extra_category_id", categoryId)
            val fragment = CategoryFavoriteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    var categoryId: Int = 0
    lateinit var presenter: CategoryFavoriteContract.Presenter<CategoryFavoriteContract.CollectionView>
    lateinit var binding: CategoryFavoriteBinding
    private var treeViewAdapter: TreeViewAdapter? = null
    private lateinit var chapterNodeBinder: ChapterNodeBinder
    private lateinit var sectionNodeBinder: SectionNodeBinder
    private lateinit var knowledgeNodeBinder: KnowledgeNodeBinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            categoryId = it.getInt("extra_category_id", 0)
        }

        binding = CategoryFavoriteBinding.inflate(inflater, container, false)
        // The status view is stored in the base class field so that showCategoryTree and onError
        // can switch it to its empty or error state.
        mLoadingStatusView = binding.statusView
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Lets the user retry after an empty or error result by sending the same request again.
        mLoadingStatusView.setOnClickListener(View.OnClickListener { v: View ->
            loadFavorites()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })

        // The presenter has to be attached before loadFavorites runs below, because the results
        // come back through this fragment's view methods.
        presenter = CategoryFavoritePresenter<CategoryFavoriteContract.CollectionView>(ApiFactory.getInstance().jApi)
        presenter.onAttach(this)

        // clickListener is a property initializer, so it is already set when these binders receive
        // it, even though it appears later in the class.
        chapterNodeBinder = ChapterNodeBinder(clickListener)
        sectionNodeBinder = SectionNodeBinder(clickListener)
        knowledgeNodeBinder = KnowledgeNodeBinder(clickListener)

        // The binders must exist before this call, since showCategoryTree passes them to the
        // adapter.
        loadFavorites()

        return binding.root
    }

    /**
     * Opens the questions only when the tapped view's tag is a CategoryFavoriteBean; other tags
     * and a null tag are ignored, but the click is tracked either way.
     */
    val clickListener = View.OnClickListener { v: View ->
        v.tag?.let {
            if (it is CategoryFavoriteBean) {
                // A category with no question ids opens nothing.
                if (it.questionIds.isNotEmpty()) {
                    CollectionActivityV2.startInternal(requireActivity(), it.questionIds.toLongArray(), 1)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun loadFavorites() {
        val authorization = UserHelper.getAuthorization()
        presenter.getFavoriteByCategoryId(authorization, categoryId)
    }

    /**
     * A null or empty list shows the empty view and leaves any earlier adapter in place.
     */
    override fun showCategoryTree(categoryBeans: List<CategoryFavoriteBean>?) {
        if (categoryBeans.isNullOrEmpty()) {
            mLoadingStatusView?.showEmptyView()
        } else {
            val rootNodes: MutableList<TreeNode<*>> = mutableListOf<TreeNode<*>>()
            categoryBeans.forEach { categoryBean ->
                val rootNode: TreeNode<CategoryFavoriteBean> = LazyLoadTreeNode(categoryBean, false)
                rootNode.setParent(null)
                // takeIf skips roots whose child list is null or empty, so they get no child list
                // at all.
                categoryBean.childrenList?.takeIf { it.isNotEmpty() }?.let {

                    val childList: MutableList<TreeNode<*>> = mutableListOf()
                    it.forEach { sonCate ->
                        val sonItem: TreeNode<CategoryFavoriteBean> = LazyLoadTreeNode(sonCate)
                        sonItem.setParent(rootNode as LazyLoadTreeNode<CategoryFavoriteBean>?)
                        childList.add(sonItem)

                        // A null grandchild list leaves the son without a child list, while an
                        // empty one sets an empty list.
                        sonCate.childrenList?.let { childList ->
                            val grandSonItemList: MutableList<TreeNode<*>> = mutableListOf()
                            childList.forEach { grandSonCate ->
                                val grandSonItem: TreeNode<CategoryFavoriteBean> = LazyLoadTreeNode(grandSonCate)
                                grandSonItem.setParent(sonItem as LazyLoadTreeNode<CategoryFavoriteBean>?)
                                grandSonItemList.add(grandSonItem)
                            }
                            sonItem.setChildList(grandSonItemList)
                        }
                        rootNode.setChildList(childList)
                    }
                }
                rootNodes.add(rootNode)
            }
            // A new adapter is built on each successful load, with the binders given in chapter,
            // section, knowledge order.
            treeViewAdapter = TreeViewAdapter(rootNodes, listOf(
                chapterNodeBinder,
                sectionNodeBinder,
                knowledgeNodeBinder
            ))
            // Both callbacks return false and take no other action.
            treeViewAdapter!!.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
                override fun onClick(treeNode: TreeNode<*>?, holder: RecyclerView.ViewHolder?): Boolean {
                    return false
                }

                override fun onToggle(treeNode: TreeNode<*>?, isExpand: Boolean, holder: RecyclerView.ViewHolder?): Boolean {
                    return false
                }
            })
            binding.recyclerView.adapter = treeViewAdapter
        }
    }

    override fun onDestroyView() {
        // Detaching before super ends the link between the presenter and this view as the view
        // goes away.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        // Logs the failure and lets the status view choose its error display from the throwable,
        // after which a tap on it retries.
        Logger.e(this, " onError ", throwable)
        mLoadingStatusView?.showErrorViewByThrowable(throwable)
    }
}
