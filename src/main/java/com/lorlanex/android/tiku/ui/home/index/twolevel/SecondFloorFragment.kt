/*
 * Base fragment for a home page with a pull-down "second floor": a SmartRefreshLayout header drag
 * is turned into a reveal of an H5 content view. The presenter fetches the H5 URL and title, the
 * content view loads the page and can enable two-level mode, and only then can the one-time guide
 * pull-down run. While the header moves, sibling views from the parent fade out, the floor view
 * slides with the drag and the content view scales up. Entering or leaving the second floor is
 * pushed to the parent fragment and activity through setHostsState.
 */
package com.lorlanex.android.tiku.ui.home.index.twolevel

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.renvinix.entity.SecondFloorInfoModel
import com.lorlanex.android.platform.stat.StatHelper
import com.lorlanex.android.platform.utils.BackgroundExecutor
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.storage.sp.PaperSp
import com.lorlanex.android.tiku.ui.home.index.twolevel.listener.CustomRefreshHeader
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.CustomTwoLevelHeader
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorContentView
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorView
import com.lorlanex.android.renvinix.presenter.H5UrlContract
import com.lorlanex.android.renvinix.presenter.H5UrlPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yy.android.educommon.log.Logger
import com.scwang.smartrefresh.layout.listener.OnTwoLevelListener
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import kotlin.math.min
import secondfloor.AppIndexExposureView
import secondfloor.ExposureState
import secondfloor.SecondFloorHost
import app.stat.AppChannelRunnable

/**
 * 二楼页面基类
 */
abstract class SecondFloorFragment : BaseFragment(), H5UrlContract.View {

    // 需要在各子类中初始化的 View
    abstract fun getContentView(): View?
    abstract fun getRefreshLayout(): SmartRefreshLayout?
    abstract fun getTwoLevelHeader(): CustomTwoLevelHeader?
    abstract fun getSecondFloorView(): SecondFloorView?
    abstract fun getSecondFloorContentView(): SecondFloorContentView?
    abstract fun getRefreshHeader(): CustomRefreshHeader?
    abstract fun getRecyclerView(): RecyclerView?

    var h5UrlPresenter: H5UrlContract.Presenter<H5UrlContract.View>? = null
    /**
     * Views supplied by the parent AppIndexExposureView; they fade and stop taking touches as the
     * header is pulled down.
     */
    var otherViews: List<View>? = null

    open fun isSecondFloorEnabled(): Boolean = false

    /**
     * Height of the parent's top view in pixels; 150 until observeTopViewLayout measures a
     * non-zero height. It offsets the floor view's translation.
     */
    var topViewHeight = 150f

    /**
     * 初始化二楼下拉功能
     */
    fun initSecondFloor() {
        // 请求接口获取 h5 地址
        h5UrlPresenter = H5UrlPresenter<H5UrlContract.View>().apply {
            // The fragment must be attached as the view before loadH5Url, so the results reach
            // bindSecondFloorInfo or onH5LoadError.
            onAttach(this@SecondFloorFragment)
            loadH5Url(1)
        }

        (parentFragment as? AppIndexExposureView)?.let {
            // 需要随下拉一起淡出的 view
            isSecondFloorEnabled()
            // Left null when the parent is not an AppIndexExposureView, so no views fade.
            otherViews = it.getOtherViews()
        }

        // 下拉监听器
        getRefreshLayout()?.let { smartRefresh ->
            smartRefresh.setOnMultiPurposeListener(object : OnMultiPurposeListener {
                override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                    updateHiddenViews(percent)

                    getSecondFloorView()?.let {
                        // Keeps the floor view's bottom edge following the drag, capped at layout
                        // height minus topViewHeight. Example: offset 300, view height 400, top
                        // 150, layout 1000 gives min(50, 850) = 50.
                        it.translationY = min(offset - it.height + topViewHeight, smartRefresh.layout.height - topViewHeight)
                    }

                    // 缩放动画
                    getSecondFloorContentView()?.apply {
                        val w = width
                        val h = height
                        // Scale runs from 0.8 to 1.0 as the drag reaches one header height,
                        // pivoting on the top centre so the view grows downward.
                        val s = computeScale(offset, headerHeight)
                        pivotX = w / 2f
                        pivotY = 0f
                        scaleX = min(s, 1f)
                        scaleY = min(s, 1f)
                    }
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    onLoadMoreRequested()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    onRefreshRequested()
                }

                // Only leaving TwoLevel restores the floor view's alpha, which onTwoLevel had
                // faded to 0, and tells the hosts the floor is closed.
                override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                    //若退出二楼，需要重置状态
                    if (oldState == RefreshState.TwoLevel) {
                        // 退出二楼过渡效果
                        getSecondFloorView()?.animate()?.alpha(1f)?.duration = 1000

                        // 更新宿主 UI
                        notifyHosts(false)
                    }
                }

                override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {}

                override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {}

                override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {}

                override fun onFooterMoving(footer: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {}

                override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {}

                override fun onHeaderStartAnimator(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {}

                override fun onFooterStartAnimator(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {}
            })
        }

        // 二楼策略
        getTwoLevelHeader()?.apply {
            // Two-level starts disabled. It is switched on only by the content view's
            // setEnableTwoLevel callback, so the second floor cannot open before its content is
            // ready.
            setEnablePullToCloseTwoLevel(false)
            setEnableTwoLevel(false)
            setFloorRate(1.5f)
            // 二楼触发监听
            setOnTwoLevelListener(object : OnTwoLevelListener {
                // Opening runs the host update, the content fade and scale-in, the floor fade-out
                // and the visit report in that order.
                override fun onTwoLevel(refreshLayout: RefreshLayout): Boolean {
                    // 二楼打开
                    notifyHosts(true)
                    // 二楼展开
                    getSecondFloorContentView()?.apply {
                        animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .setDuration(300)
                            .start()
                    }
                    // 二楼隐藏
                    getSecondFloorView()?.animate()?.apply {
                        alpha(0f)
                        duration = 300
                        start()
                    }
                    // 埋点
                    reportSecondFloorVisit()
                    // The header gets true on every call; nothing here vetoes the opening.
                    return true
                }
            })
        }

        // 二楼内容回调
        getSecondFloorContentView()?.setSecondFloorListener(object : SecondFloorView.SecondFloorListener {
            // Besides turning on two-level mode, this also reveals the floor view's content.
            override fun setEnableTwoLevel(enable: Boolean) {
                getTwoLevelHeader()?.setEnableTwoLevel(enable)
                getSecondFloorView()?.showContent()
            }

            override fun onCloseClick() {
                getTwoLevelHeader()?.finishTwoLevel()
            }
        })

        // 二楼 H5 监听加载完成回调
        getSecondFloorContentView()?.setH5UrlLoadListener(object : SecondFloorContentView.H5UrlLoadListener {
            override fun onH5UrlLoaded() {
                // simulatePullDown itself returns early unless two-level has already been enabled.
                simulatePullDown()
            }
        })
    }

    /**
     * 计算缩放比例
     */
    private fun computeScale(offset: Int, header: Int): Float {
        // Example: offset 100, header 200 gives progress 0.5 and scale 0.9. Offset 400 is clamped
        // to progress 1 and gives 1.0.
        val progress = min(offset.toFloat() / header, 1f)// 不超过 1
        return 0.8f + progress * (1f - 0.8f) // 从 0.8 → 1.0
    }

    /**
     * Presenter callback. The URL always goes to the content view. The header's release text
     * changes only when the title is non-blank, so the fallback string is never used here.
     */
    override fun bindSecondFloorInfo(h5Url: String?, info: SecondFloorInfoModel?) {
        getSecondFloorContentView()?.setUrl(h5Url)
        if (!info?.title.isNullOrBlank()) {
            getRefreshHeader()?.apply {
                mReleaseToRefreshStr = info?.title ?: "松手刷新"
            }
        }
    }

    override fun onH5LoadError(throwable: Throwable?) {
        Logger.e("TAG", "获取二楼h5失败", throwable)
    }

    /**
     * 二楼页面埋点上报
     */
    private fun reportSecondFloorVisit() {
        try {

            // The pending source is read, then cleared, so a given source is attached only to this
            // one visit report.
            val refer = if (!TextUtils.isEmpty(StatHelper.getInstance().getPendingSource())) {
                val source = StatHelper.getInstance().getPendingSource()
                StatHelper.getInstance().setPendingSource(null)
                source
            } else {
                null
            }
            // The stat runnable goes to the background executor. Any exception in building or
            // submitting it is only logged.
            BackgroundExecutor.getInstance().submit(
                AppChannelRunnable(1,
                    "首页-二楼",
                    1,
                    "",
                    "首页",
                    "",
                    refer,
                    ""
                )
            )
        } catch (e: Exception) {
            Logger.d("TAG", "进入二楼:$e")
        }
    }

    /**
     * 设置透明度，完全透明时屏蔽触摸与点击
     */
    fun View.applyAlphaAndTouchBlock(alpha: Float) {
        // Extension used by updateHiddenViews.
        this.alpha = alpha
        val isBlocking = alpha == 0f
        // At alpha 0 the listener returns true and consumes every touch. At any other alpha it
        // returns false and touches pass on normally.
        setOnTouchListener { _, _ -> isBlocking }
        isEnabled = !isBlocking
        isClickable = !isBlocking
    }

    open fun onRefreshRequested() {}
    open fun onLoadMoreRequested() {}

    /**
     * 二楼下拉更新逻辑
     */
    private fun updateHiddenViews(percent: Float) {
        // Example: percent 0.25 gives alpha 0.5. At percent 0.5 or more alpha is 0, so the views
        // block input and the parent's pull-down view becomes visible; otherwise that view is
        // gone.
        otherViews?.forEach { view ->
            val finalAlpha = 1 - min(percent * 2, 1f)
            (parentFragment as? AppIndexExposureView)?.getPullDownView()?.visibility = if (finalAlpha == 0f) View.VISIBLE else View.GONE
            view.applyAlphaAndTouchBlock(finalAlpha)
        }
    }

    /**
     * 通知宿主 UI 更新
     */
    private fun notifyHosts(isOpen: Boolean) {
        (parentFragment as? SecondFloorHost)?.setHostsState(isOpen)
        (activity as? SecondFloorHost)?.setHostsState(isOpen)
    }

    /**
     * 按顶部 view 的高度调整刷新头与内容的位置
     */
    fun observeTopViewLayout() {
        // Does nothing when the parent is not an AppIndexExposureView.
        val parent = parentFragment as? AppIndexExposureView ?: return
        getRefreshLayout()?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 获取顶部 view 的高度
                val topViewHeight = parent.getTopView()?.height ?: 0

                // A zero height keeps the default topViewHeight and leaves the margins unchanged.
                // The listener is still removed, so it runs for one layout pass only.
                if (topViewHeight > 0) {
                    this@SecondFloorFragment.topViewHeight = topViewHeight.toFloat()
                    // 动态调整 CustomRefreshHeader 的 marginTop
                    getRefreshHeader()?.apply {
                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                        // Example: a top view 200 px high puts the refresh header 140 px down and
                        // the content 200 px down, so the header sits over the lower part of the
                        // top view.
                        lp.topMargin = (topViewHeight * 0.7f).toInt()
                        layoutParams = lp
                    }

                    // 动态调整内容区域的 marginTop
                    getContentView()?.apply {
                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = topViewHeight
                        layoutParams = lp
                    }
                }

                // 移除监听
                getRefreshLayout()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * 模拟下拉，提示进入二楼。
     */
    fun simulatePullDown() {
        // The guide needs, in this order, two-level enabled, the guide flag allowed in PaperSp and
        // the process-wide ExposureState not yet done.
        val header = getTwoLevelHeader() ?: return
        if (header.isTwoLevelEnabled()) {
            // With no context, the guide is treated as allowed.
            val has = context?.let {
                PaperSp.canShowSecondFloorGuide(it)
            } ?: true
            if (has) {
                if (!ExposureState.isPullDownDone()) {
                    getRecyclerView()?.run {
                        // Waits for the list's next layout, so the pull runs on laid-out views.
                        // autoRefresh starts after 500 ms with a 300 ms animation, drag rate 1.6
                        // and animation only.
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // 移除监听器，避免重复调用
                                viewTreeObserver.removeOnGlobalLayoutListener(this)

                                // 模拟下拉刷新
                                getRefreshLayout()?.let { refreshLayout ->
                                    refreshLayout.autoRefresh(500, 300, 1.6f, true)
                                    // The refresh finishes after 2.5 s, which pulls the header
                                    // back up.
                                    refreshLayout.finishRefresh(2500)
                                    // Both flags are set after the pull is started. ExposureState
                                    // stops a repeat in this process, and PaperSp marks the guide
                                    // as shown in storage.
                                    ExposureState.setPullDownDone(true)
                                    this@SecondFloorFragment.context?.let {
                                        PaperSp.markSecondFloorGuideShown(it)
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * The presenter is detached before the view is destroyed, so late results are not delivered to
     * a fragment without views.
     */
    override fun onDestroyView() {
        h5UrlPresenter?.onDetach()
        super.onDestroyView()
    }
}
