/*
 * Shows the paged comment list for one goods group and forwards thumb-up taps on those comments to
 * a presenter. newInstance stores the group id in the arguments, and onCreateView reads it back
 * before initView sets up the list, starts the first request with the loading view and attaches
 * the presenter. Each response either replaces the adapter data (refresh) or appends to it (load
 * more), and a page shorter than pageSize switches load-more off. The page and offset fields are
 * shared by onLoadMore and requestComments and are reset before any refresh. Thumb-up results come
 * back through onThumbUpSuccess and onThumbUpFailed.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2

import session.UserSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.mall.base.BaseFragment
import com.zaltenex.newclass.mall.goodsdetail.GoodsCommentAdapter
import com.zaltenex.newclass.mall.goodsdetail.presenter.ThumbUpContract
import com.zaltenex.newclass.mall.goodsdetail.presenter.ThumbUpPresenter
import com.lorlanex.android.platform.kt.subscribeWithLoadingFlags
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView
import com.yy.android.educommon.log.Logger
import resources.ResourceIds
import databinding.GoodsCommentBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

class GoodsCommentFragment : BaseFragment(), GoodsDetailAdapterListener.ThumbUpListener, ThumbUpContract.ThumbUpView {

    companion object {
        /**
         * The id is stored under the key "groupId", and onCreateView reads it back with the same
         * key, falling back to 0.
         */
        fun newInstance(groupId: Int) : GoodsCommentFragment {
            val args = Bundle()
            args.putInt("groupId", groupId)
            val fragment = GoodsCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var groupId = 0
    /**
     * Serves as both the request size and the last-page test: a response with fewer than 12
     * comments turns load-more off.
     */
    private val pageSize = 12

    /**
     * page counts the pages already loaded, and offset is the index of the first comment to
     * request; resetPaging restores both to their first-page values.
     */
    private var page = 1
    private var offset = 0

    private lateinit var binding: GoodsCommentBinding
    private set

    private var recyclerView: PullLoadMoreRecyclerView? = null

    private var adapter: GoodsCommentAdapter? = null

    /**
     * Created and attached at the end of initView, and detached in onDestroy.
     */
    private var presenter: ThumbUpContract.ThumbUpPresenter<ThumbUpContract.ThumbUpView>? = null

    /**
     * Starts again from the first page without the loading view, and the response replaces the
     * adapter data.
     */
    private fun refreshData() {
        resetPaging()
        requestComments(false, true)
    }

    private fun resetPaging() {
        page = 1
        offset = 0
    }

    /**
     * isRefresh decides whether the response replaces the list or is appended to it, and
     * showLoading decides whether the loading view is used.
     */
    private fun requestComments(showLoading: Boolean, isRefresh: Boolean) {
        val observable = DataApiFactory.getInstance().courseInfoApi.getGoodsGroupComments(UserSession.getInstance().getHqToken(), groupId, offset, pageSize)
        // The same flag controls both showing and hiding the loading view
        observable.subscribeWithLoadingFlags(
            mCompositeSubscription,
            this,
            { res ->
                if (res.isSuccessful) {
                    // An empty first page shows the empty view instead of the list.
                    if (isRefresh) {
                        val data = res.data
                        if (data.commentList.isNullOrEmpty()) {
                            mLoadingStatusView.showEmptyView()
                            mLoadingStatusView.visibility = View.VISIBLE
                        } else {
                            adapter?.setData(data.commentList)
                            if (data.commentList.size < pageSize) {
                                recyclerView!!.setHasMore(false)
                            }
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        val data = res.data
                        // For example, a load-more response with 5 comments is appended, and since
                        // 5 < 12 further load-more is turned off and a toast is shown.
                        if (data.commentList != null && data.commentList.isNotEmpty()) {
                            adapter?.addData(data.commentList)
                            adapter?.notifyDataSetChanged()
                            if (data.commentList.size < pageSize) {
                                recyclerView!!.setHasMore(false)
                                ToastUtils2.show(requireContext(), "没有更多评论数据")
                            }
                        }
                        // Runs whether or not comments came back, so the load-more indicator
                        // always ends.
                        recyclerView!!.completeLoading()
                    }
                } else if (!isRefresh) {
                    // Undoes the increment made in onLoadMore so the retry asks for the same
                    // range: if page 2 fails, page returns to 1 and the next load-more again uses
                    // offset 12.
                    page--
                    recyclerView!!.completeLoading()
                }
            },
            {
                // On any request error, for refresh or load-more, further loading is turned off.
                recyclerView!!.setHasMore(false)
                recyclerView!!.completeLoading()
                ToastUtils2.show(requireContext(), "没有更多评论数据")
            },
            showLoading,
            showLoading
        )
    }

    /**
     * Updates the adapter row that matches commentId.
     */
    override fun onThumbUpSuccess(isThumbUp: Boolean, commentId: Long) {
        adapter?.updateThumbUp(isThumbUp, commentId)
    }

    override fun onThumbUpFailed(isThumbUp: Boolean, commentId: Long, throwable: Throwable) {
        Logger.e(this, "onThumbUpFailed: ", throwable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        groupId = arguments?.getInt("groupId", 0) ?: 0
        binding = GoodsCommentBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        mLoadingStatusView = binding.loadingStatusView
        recyclerView = binding.recyclerView
        // The fragment is passed as the ThumbUpListener, so taps in the adapter reach thumbUp
        // below.
        adapter = GoodsCommentAdapter(this)
        recyclerView?.initLayoutManager()
        recyclerView?.setAdapter(adapter)
        recyclerView?.setPullRefreshEnable(false)
        // Removing the item animator means changes made through the adapter appear without item
        // animations.
        recyclerView?.getRecyclerView()?.itemAnimator = null
        recyclerView?.setRefreshing(false)
        recyclerView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.OnPullLoadMoreListener {
            override fun onRefresh() {
                if (NetworkUtils.isConnected(requireContext().applicationContext)) {
                    refreshData()
                } else {
                    ToastUtils2.show(requireContext().applicationContext, getString(ResourceIds.StringResIds.networkUnavailable))
                    recyclerView?.setRefreshing(false)
                }
            }

            override fun onLoadMore() {
                if (NetworkUtils.isConnected(requireContext().applicationContext)) {
                    // Offset comes from the pages already loaded, before page is incremented: page
                    // 1 gives offset 12 and page becomes 2; the next call gives offset 24 and page
                    // 3.
                    offset = page * pageSize
                    page++
                    requestComments(false, false)
                } else {
                    ToastUtils2.show(requireContext().applicationContext, getString(ResourceIds.StringResIds.networkUnavailable))
                    recyclerView?.completeLoading()
                }
            }
        })

        // The first load uses the loading view and goes through the refresh branch.
        resetPaging()
        requestComments(true, true)

        // The presenter is attached to this fragment, so its results arrive in onThumbUpSuccess or
        // onThumbUpFailed.
        presenter = ThumbUpPresenter<ThumbUpContract.ThumbUpView>(DataApiFactory.getInstance().studyApi).also { presenter ->
            presenter.onAttach(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }

    override fun thumbUp(commentId: Long, isThumbUp: Boolean) {
        // Sends the current session token with the request; the adapter is updated only when the
        // presenter reports success.
        presenter?.thumbUp2(UserSession.getInstance().getHqToken(), commentId, isThumbUp)
    }

    /**
     * Connects the presenter's loading calls to the base fragment's loading view.
     */
    override fun showLoading() {
        showLoadingView()
    }

    override fun hideLoading() {
        hideLoadingView()
    }

    override val isPageLoggingEnabled: Boolean
        get() = true
}
