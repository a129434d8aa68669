/*
 * Shows the goods a coupon applies to, loaded by a presenter using either a coupon id or a user
 * coupon instance id read from the launch intent. The presenter reports back through the view
 * callbacks. showCouponDetail installs a fresh adapter over the store's groups. showGoodsGroups
 * merges further goods pages into that store. showCouponId replaces couponId so later load-more
 * calls can use it. While any goods item is a limited-time discount or group buy, a weak handler
 * posts a message each second that rebinds the visible rows with a "time" payload. Dragging and
 * onStop call stop on it, while idle scroll, onResume and newly shown data re-arm it. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.zaltenex.newclass.coupon.detail

import session.UserSession
import databinding.ActivityCouponDetailBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.goods.GoodsGroupStore
import com.didi.drouter.annotation.Router
import com.velrono.data.DataApiFactory
import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.WeakHandler
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.yy.android.educommon.log.Logger

@Router(path = "/couponDetailAct")
class CouponDetailActivity : BaseActivity(), CouponDetailContract.CouponDetailView {
    companion object {

        /**
         * Both extras are read with a default of 0, and requestData treats 0 or below as absent,
         * so a missing extra is simply skipped.
         */
        const val EXTRA_KEY_COUPON_INST_ID = "couponInstId"
        const val EXTRA_KEY_COUPON_ID = "couponId"

        @JvmStatic
        fun startByCouponId(context: Context, couponId: Long) {
            val intent = Intent(context, CouponDetailActivity::class.java)
            intent.putExtra(EXTRA_KEY_COUPON_ID, couponId)
            // NEW_TASK lets callers start this screen from a non-Activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startByCouponInstId(context: Context, couponInstId: Long) {
            val intent = Intent(context, CouponDetailActivity::class.java)
            intent.putExtra(EXTRA_KEY_COUPON_INST_ID, couponInstId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** 优惠券id */
    private var couponId: Long = 0
    /** 用户优惠券id */
    private var couponInstId: Long = 0

    /** 是否有限时优惠商品 */
    private fun hasDiscountedGoods(): Boolean {
        // False until showCouponDetail has created an adapter, so no timer runs before the first
        // data arrives.
        return adapter?.hasDiscountedLimit() ?: false
    }

    private lateinit var mRefreshHandler: RefreshHandler

    /**
     * 开始刷新
     */
    private fun startRefresh() {
        // Dropping a pending tick first keeps repeated calls from onResume, idle scroll and new
        // data from stacking several one-second loops.
        if (mRefreshHandler.hasMessages(0)) {
            mRefreshHandler.removeMessages(0)
        }
        mRefreshHandler.resume()
        // handleMessage ends by calling refreshIfVisible again, so this single delayed message
        // becomes a tick every 1000 ms while countdown items exist.
        mRefreshHandler.sendMessageDelayed(mRefreshHandler.obtainMessage(0), 1000)
    }

    /**
     * 停止刷新
     */
    private fun stopRefresh() {
        mRefreshHandler.stop()
    }

    /**
     * 如果有限时优惠，则刷新时间
     */
    private fun refreshIfVisible() {
        if (hasDiscountedGoods()) {
            startRefresh()
        }
    }

    /** 定时刷新可见商品的倒计时 */
    inner class RefreshHandler(activity: CouponDetailActivity?) :
        WeakHandler<CouponDetailActivity?>(activity) {
        override fun handleMessage(activity: CouponDetailActivity?, msg: Message?) {
            if (activity != null) {
                if (activity.binding.refreshLayout.recyclerView == null) {
                    return
                }
                if (activity.binding.refreshLayout.recyclerView.adapter == null) {
                    return
                }
                val vRecyclerView = activity.binding.refreshLayout.recyclerView
                // The cast relies on the LinearLayoutManager set in onCreate. For example, first 2
                // and last 5 give a count of 4, so rows 2 to 5 are rebound with the "time"
                // payload.
                val lastItem = (vRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val firstItem = (vRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                vRecyclerView.adapter!!.notifyItemRangeChanged(firstItem, lastItem - firstItem + 1, "time")

                // Re-arms the next tick, and lets the loop end once no discounted item remains.
                activity.refreshIfVisible()
            }
        }
    }

    private var model: GoodsGroupStore? = null
    private var adapter: CouponDetailAdapter? = null

    /** 请求优惠券商品数据 */
    private fun requestData() {
        // couponId takes priority over couponInstId, and when both are 0 no request is made and
        // the list stays as it is.
        if (couponId > 0) {
            // 通过优惠券id拉取数据
            presenter.loadDetailByCode(UserSession.getInstance().hqToken, couponId)
        } else if (couponInstId > 0) {
            // 通过用户优惠券id拉取数据
            presenter.loadDetailByCoupon(UserSession.getInstance().hqToken, couponInstId)
        }
    }

    private lateinit var presenter: CouponDetailContract.CouponDetailPresenterApi<CouponDetailContract.CouponDetailView>
    private lateinit var binding: ActivityCouponDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mLoadingDataStatusView = binding.statusView
        binding.refreshLayout.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.refreshLayout.recyclerView.addItemDecoration(CouponDetailItemDecoration())
        binding.refreshLayout.setOnRefreshListener { layout: HqwxRefreshLayout -> this.onRefreshTriggered(layout) }
        binding.refreshLayout.setOnLoadMoreListener { layout: HqwxRefreshLayout -> this.onLoadMoreTriggered(layout) }
        binding.refreshLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> stopRefresh()
                    RecyclerView.SCROLL_STATE_IDLE -> refreshIfVisible()
                    else -> {}
                }

                super.onScrollStateChanged(recyclerView, newState)
            }

            public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
        mRefreshHandler = RefreshHandler(this)

        // Read after the handler and listeners are set, but before requestData, which needs these
        // ids.
        couponId = intent.getLongExtra(EXTRA_KEY_COUPON_ID, 0)
        couponInstId = intent.getLongExtra(EXTRA_KEY_COUPON_INST_ID, 0)
        val api = DataApiFactory.getInstance().otherjApi
        presenter = CouponDetailPresenter(api)
        presenter.onAttach(this)
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    private fun onRefreshTriggered(layout: HqwxRefreshLayout) {
        requestData()
    }

    private fun onLoadMoreTriggered(layout: HqwxRefreshLayout) {
        // Load-more always pages by couponId, which showCouponId may have filled in when the
        // screen was opened by instance id.
        presenter.loadDetailByGoods(UserSession.getInstance().hqToken, couponId)
    }

    override fun showLoadError(throwable: Throwable) {
        binding.refreshLayout.finishLoadMore()
        Logger.e(this, "onGetMoreGoodsFailure: ", throwable)
    }

    override fun showLoadingView() {
        // The full-screen loading view is only shown while nothing is listed, so a pull-to-refresh
        // keeps the current rows on screen.
        if (adapter == null || adapter!!.itemCount == 0) {
            super.showLoadingView()
        }
    }

    override fun showGoodsGroups(list: List<GoodsGroupListBean>) {
        binding.refreshLayout.finishLoadMore()
        // model is null until showCouponDetail has run, in which case the merge is skipped and
        // only the notify happens.
        model?.mergeGroup(CouponDetailAdapter.TYPE_GOODS, list)
        binding.refreshLayout.recyclerView.adapter?.notifyDataSetChanged()

        // Merged goods may add countdown items, so the timer is re-checked.
        refreshIfVisible()
    }

    override fun showGoodsError(throwable: Throwable) {
        binding.refreshLayout.finishRefresh()
        Logger.e(this, "onGetCouponAndGoodsFailure: ", throwable)
    }

    override fun showCouponId(couponId: Long) {
        this.couponId = couponId
    }

    override fun showCouponEmpty() {
        // Load-more is turned on here and turned off again by hideContent.
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun showCouponDetail(model: GoodsGroupStore) {
        binding.refreshLayout.finishRefresh()
        this.model = model
        // A new adapter replaces any earlier one, so each full refresh rebinds the list from the
        // new store's groups.
        adapter = CouponDetailAdapter()
        adapter!!.mPairs = model.groups
        binding.refreshLayout.recyclerView.adapter = adapter

        refreshIfVisible()
    }

    override fun hideContent() {
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()
        refreshIfVisible()
    }

    override fun onStop() {
        super.onStop()
        // Ticking halts while the screen is not visible, and onResume starts it again if needed.
        stopRefresh()
    }
}
