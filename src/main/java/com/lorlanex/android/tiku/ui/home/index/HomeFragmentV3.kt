/*
 * Home screen fragment that plugs its view-binding children into the hooks SecondFloorFragment
 * expects: refresh layout, refresh and two-level headers, background and second-floor views, and
 * the RecyclerView. onCreateView inflates the binding, sets up the list with the base class's home
 * adapter, forwards scroll-state changes to the scroll callback, and observes three singleton
 * LiveData sources so each change triggers a matching adapter notification. bindingV3 is assigned
 * only in onCreateView, so every getter here throws if the base class calls it earlier. Failures
 * during view creation are logged, reported to Bugly, and rethrown. Retry and refresh both end in
 * loadData(true), and a loaded model triggers refreshViews.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.HomeCallback
import com.lorlanex.android.tiku.common.base.AppScreenAutoBaseFragment
import com.lorlanex.android.tiku.ui.home.index.model.HomeListModel
import com.lorlanex.android.tiku.ui.home.index.model.HomeModel
import com.lorlanex.android.tiku.ui.home.index.model.SaleModel
import com.lorlanex.android.tiku.ui.home.index.twolevel.SecondFloorFragment
import com.lorlanex.android.tiku.ui.home.index.twolevel.listener.CustomRefreshHeader
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.CustomTwoLevelHeader
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorContentView
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import databinding.FragmentHomeV3Binding
import event.HomeEvent
import kotlin.jvm.JvmStatic
import log.Logger
import message.AppMessage
import state.StateManager
import unnamed.PageContract
import util.StatusViewUtils

open class HomeFragmentV3 : SecondFloorFragment(), HomeContract.HomeView, PageContract.PageView, HomeCallback {
    /**
     * Assigned only in onCreateView; every view getter below reads it.
     */
    private lateinit var bindingV3: FragmentHomeV3Binding

    override fun getRecyclerView(): RecyclerView? = bindingV3.recyclerView

    override fun onRetryClick(view: View) {
        // Resets the load state before reloading, so the retry starts from scratch.
        resetLoadState()
        if (needShowLoading()) {
            getHomeAdapter()?.let {
                // The loading view is shown only when the list has no items, so existing content
                // is not covered by a spinner during a retry.
                if (it.itemCount == 0) {
                    StatusViewUtils.showLoading(bindingV3.statusView)
                }
            }
        }
        refreshData()
    }

    override fun finishLoading() {
        bindingV3.statusView.hide()
        bindingV3.smartRefreshLayout.I()
    }

    override fun getContentView(): View = bindingV3.root

    override fun getBackgroundView(): View? = bindingV3.backgroundView

    override fun getRefreshHeader(): CustomRefreshHeader? = bindingV3.refreshHeader

    override fun getSecondFloorContentView(): SecondFloorContentView? = bindingV3.secondFloorContentView

    override fun getSecondFloorView(): SecondFloorView? = bindingV3.secondFloorView


    override fun getRefreshLayout(): SmartRefreshLayout? = bindingV3.smartRefreshLayout
    override fun getTwoLevelHeader(): CustomTwoLevelHeader? {
        return bindingV3.twoLevelHeader
    }

    override fun refreshPage() {
        super.refreshPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            bindingV3 = FragmentHomeV3Binding.inflate(inflater, container, false)
            initViews()

            bindingV3.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            bindingV3.recyclerView.addItemDecoration(getItemDecoration())
            bindingV3.recyclerView.adapter = getHomeAdapter()

            bindingV3.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only scroll-state changes are forwarded; onScrolled just calls super.
                    getScrollCallback()?.onListScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
            setScreenAutoHandler(AppScreenAutoBaseFragment.ScreenAutoHandler(this))
            SaleModel.getInstance()
                .getLiveData()
                .observe(viewLifecycleOwner) {
                    getHomeAdapter().notifySaleChanged()
                }
            HomeListModel.getInstance()
                .getLiveData()
                .observe(viewLifecycleOwner) {
                    getHomeAdapter().notifyListChanged()
                }
            StateManager.getInstance()
                .getLiveData()
                .observe(viewLifecycleOwner) {
                    getHomeAdapter().notifyStateChanged()
                }
        } catch (e: Exception) {
            Logger.e(this, "HomeFragmentV3 onCreateView error: ", e)
            // A null message becomes an empty string, since BuglyLog takes a non-null message
            // here.
            BuglyLog.e("HomeFragmentV3", e.message ?: "", e)
            CrashReport.postCatchedException(e)
            throw e
        }
        return bindingV3.root
    }

    override fun onEventMainThread(msg: AppMessage) {
        super.onEventMainThread(msg)
    }

    override fun refreshData() {
        // Every refresh, including retries, goes through loadData with true.
        loadData(true)
    }

    override fun onHomeModelLoaded(model: HomeModel, isForEnter: Boolean) {
        super.onHomeModelLoaded(model, isForEnter)
        // The base class handles the model first, then the views are redrawn from its result.
        refreshViews()
    }

    override fun onEventMainThread(message: HomeEvent) {
        super.onEventMainThread(message)
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int, boxId: Long, pageTitle: String?): HomeFragmentV3 {
            val fragment = HomeFragmentV3()
            val args = Bundle()
            args.putInt("extra_category_id", categoryId)
            args.putString("extra_page_title", pageTitle)
            args.putLong("extra_box_id", boxId)
            fragment.arguments = args
            return fragment
        }
    }
}
