/*
 * Shows a home list screen on top of a base fragment with a pull-down "second floor" (two-level
 * header) feature. onCreateView inflates the binding, sets up a vertical RecyclerView with the
 * adapter from getHomeAdapter, and hands the binding's refresh header, two-level header, floor
 * view and content view to the base class through the getter overrides. onCreateView must run
 * before any method that reads the lateinit bindingV3. Three shared LiveData sources are observed
 * for the view's lifetime, and each change triggers its own notify call on the adapter. Loading
 * starts in onViewCreated, and each loaded page may also refresh the calendar widget.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.common.base.AppScreenAutoBaseFragment
import com.lorlanex.android.tiku.storage.sp.PrefStorage
import com.lorlanex.android.tiku.ui.home.index.model.HomeDataModel
import com.lorlanex.android.tiku.ui.home.index.model.ListModel
import com.lorlanex.android.tiku.ui.home.index.model.SaleBeanModel
import com.lorlanex.android.tiku.ui.home.index.twolevel.SecondFloorFragment
import com.lorlanex.android.tiku.ui.home.index.twolevel.listener.CustomRefreshHeader
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.CustomTwoLevelHeader
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorContentView
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorView
import com.lorlanex.android.tiku.widgets.CalendarAppWidget
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import databinding.FragmentHomeV3Binding
import event.HomeEventCenter
import homelist.HomeItemDecoration
import host.RecyclerViewProvider
import logging.Logger
import unnamed.ListContract
import util.StatusViewUtils

open class HomeFragmentV4 : SecondFloorFragment(), ListContract.IView, RecyclerViewProvider

    , HomeIndexContract.IView {
    // Reading this before onCreateView has assigned bindingV3 throws
    // UninitializedPropertyAccessException.
    override val recyclerView: RecyclerView?
        get() = bindingV3.recyclerView

    // Assigned only in onCreateView, and every getter in this class reads it.
    lateinit var bindingV3: FragmentHomeV3Binding
    override fun onViewCreated(view: View) {

        initViewState()
        // The loading view appears only when shouldShowLoading() is true and the adapter is
        // non-null and holds no items. An adapter that already has items keeps its content on
        // screen.
        if (shouldShowLoading()) {
            getHomeAdapter()?.let {
                if (it.itemCount == 0) {
                    StatusViewUtils.showLoading(bindingV3.statusView)
                }
            }
        }
        // The first page is requested whether or not the loading view was shown.
        loadFirstPage()
    }

    override fun resetLoadingState() {
        bindingV3.statusView.hide()
        bindingV3.refreshLayout.I()
    }

    override fun getRootView(): View {
        return bindingV3.root
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HomeItemDecoration()
    }

    override fun getBackgroundView(): View? {
        return bindingV3.backgroundView
    }

    override fun getRefreshHeader(): CustomRefreshHeader? {
        return bindingV3.refreshHeader
    }

    override fun getContentView(): SecondFloorContentView? {
        return bindingV3.secondFloorContentView
    }

    override fun getFloorView(): SecondFloorView? {
        return bindingV3.secondFloorView
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return bindingV3.refreshLayout
    }

    override fun getTwoLevelHeader(): CustomTwoLevelHeader? {
        return bindingV3.twoLevelHeader
    }

    // Only delegates to the base class and adds no behaviour of its own.
    override fun onPageReset() {
        super.onPageReset()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // attachToRoot is false because the fragment returns the root itself; container only
            // supplies layout parameters.
            bindingV3 = FragmentHomeV3Binding.inflate(inflater, container, false)
            onBindingCreated()
            bindingV3.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@HomeFragmentV4.context, RecyclerView.VERTICAL, false)
                addItemDecoration(createItemDecoration())
                adapter = getHomeAdapter()
                // onScrolled adds nothing. Only scroll-state changes are forwarded, and only when
                // getScrollStateListener() returns a listener.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        getScrollStateListener()?.let { itemHelper->
                            itemHelper.onScrollStateChanged(recyclerView,newState)
                        }
                    }
                })
            }
            // The callback is built from this fragment.
            setScreenCallback(AppScreenAutoBaseFragment.ScreenCallback(this))
            // Each observer is bound to viewLifecycleOwner, so it stops when the view is
            // destroyed. It ignores the emitted value and only asks the adapter to refresh the
            // matching part.
            SaleBeanModel.getInstance().getLiveData().observe(
                viewLifecycleOwner,
                Observer {
                    getHomeAdapter().notifySaleBeanChanged()
                }
            )
            ListModel.getInstance().getLiveData().observe(
                viewLifecycleOwner,
                Observer {
                    getHomeAdapter().notifyListChanged()
                }
            )

            HomeEventCenter.getInstance().getLiveData().observe(viewLifecycleOwner, Observer {
                getHomeAdapter().notifyEventChanged()
            })
        } catch (e: java.lang.Exception) {
            // The error is logged and reported to Bugly, then rethrown. Creation still fails, and
            // the return below runs only on success.
            Logger.e(this, "HomeFragmentV3 onCreateView error: ", e)

            // 捕获异常并上报
            BuglyLog.e("HomeFragmentV3", e.message ?: "", e)
            CrashReport.postCatchedException(e)
            throw e
        }
        return bindingV3.root
    }

    // loadData(true) marks the request as the first page.
    override fun loadFirstPage() {
        loadData(true)
    }

    override fun onDataLoaded(model: HomeDataModel, isFirstPage: Boolean) {
        // The base class handles the model before afterDataLoaded and the widget refresh run.
        super.onDataLoaded(model, isFirstPage)
        afterDataLoaded()

        // 更新日历小组件
        run {
            val calendarData = PrefStorage.getInstance().getUserClockInData()
            // The widget is refreshed only when the stored clock-in data is non-empty.
            // requireContext() throws if the fragment is no longer attached when data arrives.
            if (calendarData.isNotEmpty()) {
                CalendarAppWidget.refreshCalendarWidget(requireContext())
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            categoryId: Int, boxId: Long, pageTitle: String?
        ): HomeFragmentV4 {
            // Arguments are stored under three keys, and a null pageTitle is stored as null.
            return HomeFragmentV4().apply {
                arguments = Bundle().apply {
                    putInt("extra_category_id", categoryId)
                    putString("extra_page_title", pageTitle)
                    putLong("extra_box_id", boxId)
                }
            }
        }
    }
}
