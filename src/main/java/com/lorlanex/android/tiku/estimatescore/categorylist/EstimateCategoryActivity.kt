/*
 * The screen first fetches the subjects of the second category and adds one tab for each.
 * Selecting a tab loads that subject's papers through a single EstimatePaperListPresenter, which
 * is reused and pointed at each tab's ids in turn. The MvpListView callbacks fill the adapter or
 * the loading status view. Tapping a paper opens its report or its paper screen, or books it
 * through EstimateReservePresenter; a successful booking marks the paper as booked in the list.
 * onDestroy releases the subscriptions and both presenters.
 */
package com.lorlanex.android.tiku.estimatescore.categorylist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateCategoryInfo
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimatePaperInfo
import com.lorlanex.android.tiku.estimatescore.paper.EstimatePaperActivity
import com.lorlanex.android.tiku.estimatescore.paper.EstimateReserveContract
import com.lorlanex.android.tiku.estimatescore.report.EstimateReportActivity
import com.lorlanex.android.tiku.utils.UserHelper
import databinding.ActivityEstimateCategoryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 估分：一个科目一个标签，列出所选科目的估分试卷；未开放的试卷可预约
 */
class EstimateCategoryActivity : BaseActivity(), MvpListView<EstimatePaperInfo>, EstimateReserveContract.View {

    private lateinit var binding: ActivityEstimateCategoryBinding
    private lateinit var adapter: EstimateListAdapter
    /**
     * Null until the first tab is selected, then reused for every later tab.
     */
    private var paperPresenter: EstimatePaperListPresenter? = null
    private val reservePresenter = EstimateReservePresenter<EstimateReserveContract.View>(ApiFactory.getInstance().retrofitKjApi)
    /**
     * Empty until the fetch answers; tab positions index into this list.
     */
    private var categories: List<EstimateCategoryInfo> = emptyList()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEstimateCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("估分")
        adapter = EstimateListAdapter(this)
        adapter.setBaseOnItemClickListener { paper, _ -> onPaperClick(paper) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        reservePresenter.onAttach(this)

        // The listener is registered before any tab is added, so adding the preselected tab fires
        // onTabSelected and loads the first papers.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This relies on the tabs being added in the same order as categories.
                loadPapers(categories[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        disposables.add(
            EstimateCategoryManager.fetchCategories(intent.getIntExtra(EXTRA_SECOND_CATEGORY_ID, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showCategories(it, categoryId) })
    }

    override fun onDestroy() {
        // clear disposes the category fetch, so showCategories cannot run after the views are
        // gone.
        disposables.clear()
        paperPresenter?.onDetach()
        reservePresenter.onDetach()
        super.onDestroy()
    }

    private fun showCategories(list: List<EstimateCategoryInfo>, categoryId: Int) {
        categories = list
        // With no subjects no tab is added, so no papers are ever loaded.
        if (list.isEmpty()) {
            binding.loadingStatusView.showEmptyView("暂无估分")
            return
        }
        // The subject of the given category is selected first, else the first subject.
        val selected = list.indexOfFirst { it.category == categoryId.toString() }.coerceAtLeast(0)
        // For example, if categoryId matches the third entry, selected is 2 and only that tab is
        // added as selected; if nothing matches, indexOfFirst gives -1, which is coerced to 0.
        list.forEachIndexed { index, info ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(info.categoryName), index == selected)
        }
    }

    private fun loadPapers(info: EstimateCategoryInfo) {
        // The first call builds the presenter with this tab's ids; later calls skip construction
        // and keep the first presenter.
        val presenter = paperPresenter ?: EstimatePaperListPresenter(
            ApiFactory.getInstance().retrofitKjApi, UserHelper.getAuthorization(),
            UserHelper.getUserId().toLong(), info.esId, info.id, info.category
        ).also {
            it.onAttach(this)
            paperPresenter = it
        }
        // These assignments point the reused presenter at the new tab; without them a second tab
        // would reload the first tab's papers.
        presenter.esId = info.esId
        presenter.esCategoryId = info.id
        presenter.categoryId = info.category
        // The refresh answers through onRefreshListData, onNoData or onError.
        presenter.getRefreshDataList()
    }

    /** A paper not open yet is booked; an open one is answered in the estimate paper screen, or its report shown once handed in. */
    private fun onPaperClick(paper: EstimatePaperInfo) {
        // The box of the saved estimates is the user's, as the list marks them.
        val boxId = UserHelper.getUserId().toLong()
        // A handed-in paper that still has a local record reopens in the paper screen instead of
        // showing its report.
        if (paper.isOpened && paper.isSubmited && !paper.isHasLocalRecord) {
            EstimateReportActivity.start(this, boxId, paper.id, paper.paperName)
        } else if (paper.isOpened) {
            EstimatePaperActivity.start(this, boxId, paper.id, paper.paperName)
        } else if (!paper.isSubscribed) {
            // An unopened paper that is already booked does nothing when tapped.
            reservePresenter.reserveEstimate2(UserHelper.getAuthorization(), paper.id)
        }
    }

    override fun onReserveSuccess(esPaperId: String) {
        // The paper is found by id in the adapter's current data; if the list was refreshed and
        // the paper is gone, only the toast shows.
        adapter.datas.firstOrNull { it.id == esPaperId }?.isSubscribed = true
        adapter.notifyDataSetChanged()
        ToastUtils2.show(this, "预约成功")
    }

    override fun onReserveError(e: Throwable) {
        ToastUtils2.show(this, e.message)
    }

    override fun onRefreshListData(data: List<EstimatePaperInfo>, isLastPage: Boolean) {
        binding.loadingStatusView.hide()
        adapter.setData(data)
    }

    override fun onGetMoreListData(data: List<EstimatePaperInfo>, isLastPage: Boolean) {
        adapter.addData(data)
    }

    override fun onNoMoreData() {}

    override fun onNoData() {
        // The list is cleared first so the previous tab's papers do not stay behind the empty
        // view.
        adapter.clearData()
        binding.loadingStatusView.showEmptyView("暂无试卷")
    }

    override fun onError(isRefresh: Boolean, e: Throwable) {
        binding.loadingStatusView.showErrorView()
    }

    companion object {
        private const val EXTRA_SECOND_CATEGORY_ID = "extra_second_category_id"
        private const val EXTRA_CATEGORY_ID = "extra_category_id"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, secondCategoryId: Int, categoryId: Int = 0) {
            val intent = Intent(context, EstimateCategoryActivity::class.java)
                .putExtra(EXTRA_SECOND_CATEGORY_ID, secondCategoryId)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
            // The app url may be opened from a push, with the application as context.
            if (context !is Activity) {
                // Without this flag, startActivity throws on a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context, secondCategoryId: Int) {
            // categoryId defaults to 0, so the first subject is selected unless a category's id is
            // the string "0".
            start(context, secondCategoryId)
        }
    }
}
