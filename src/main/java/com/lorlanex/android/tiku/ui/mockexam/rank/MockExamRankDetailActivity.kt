/*
 * Shows the ranking detail screen for one exam, whose id arrives as the "examId" extra set by
 * launch. onCreate wires the retry, right-title and app-bar scroll listeners, attaches a presenter
 * and asks it for the ranking list. The presenter answers through showRankingList, onError,
 * showAwardRules and showAwardRulesError. A successful ranking response is stored in mDetailData,
 * which the pager adapter reads, so the adapter is installed only after that point. Scrolling
 * switches the header between a transparent style and an opaque white style, and onDestroy
 * detaches the presenter.
 */
package com.lorlanex.android.tiku.ui.mockexam.rank

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.platform.widgets.TitleBar
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.mockexam.response.MockExamRuleInfoRes
import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListDetailRes
import com.lorlanex.android.tiku.utils.ToastUtils
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.html.htmlspanner.HtmlSpanner
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.android.educommon.log.Logger
import databinding.ActivityMockExamRankDetailBinding
import app.dialog.LoadingDialog
import com.lorlanex.android.platform.utils.DensityUtils as DisplayUtils
import rankdetail.MockRankDetailContract
import rankdetail.MockRankDetailPresenterImpl
import app.exam.mockranking.MockRankingListFragment

/**
 * 排行榜
 */
class MockExamRankDetailActivity : BaseActivity(), MockRankDetailContract.MockRankDetailView {
    /**
     * Stays 0 when the intent carries no "examId" extra, and that 0 is then sent to the presenter.
     */
    private var examId: Long = 0
    /**
     * Set only in showRankingList on success, just before the adapter that reads it is created;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mDetailData: MockRankingListDetailRes
    /**
     * Tracks the current header style so each style is applied once per threshold crossing, not on
     * every scroll offset.
     */
    private var isTitleBarOpaque = false // title bar 是否为不透明
    private lateinit var binding: ActivityMockExamRankDetailBinding
    private lateinit var mPresenter: MockRankDetailContract.MockRankDetailPresenter<MockRankDetailContract.MockRankDetailView>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMockExamRankDetailBinding.inflate(layoutInflater)
        examId = getIntent().getLongExtra("examId", 0L)
        setContentView(binding!!.root)
        setUIFullScreen(true)
        // onError and showRankingList use this view, so it must be assigned before the presenter
        // can call back.
        mLoadingDataStatusView = binding!!.loadingStatusView
        //计算titleBar高度
        binding!!.titleLayout.setPadding(
            0,
            DisplayUtils.getStatusBarHeight(this), 0, 0
        )
        mLoadingDataStatusView.setOnClickListener { view: View -> onRetryClick(view) }

        binding!!.titleBar.setOnRightClickListener { view, titleBar ->
            onTitleRightClick(
                view, titleBar
            )
        }

        binding!!.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChanged(
                appBarLayout, verticalOffset
            )
        }
        val jApi = ApiFactory.getInstance().jApi

        // The presenter is attached before loadRankingList so its callbacks can reach this view.
        mPresenter = MockRankDetailPresenterImpl(jApi)
        mPresenter!!.onAttach(this)
        val passport: String = UserHelper.getUserPassport(this)
        mPresenter!!.loadRankingList(passport, examId);
    }

    override fun onDestroy() {
        mPresenter.onDetach()
        super.onDestroy()
    }

    @SensorsDataInstrumented
    private fun onRetryClick(view: View) {
        val passport: String = UserHelper.getUserPassport(this)
        mPresenter!!.loadRankingList(passport, examId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTitleRightClick(view: View, titleBar: TitleBar) {
        // This loading indicator is dismissed in both showAwardRules and showAwardRulesError.
        LoadingUtils.show(this)
        val passport: String = UserHelper.getUserPassport(this)
        mPresenter!!.loadAwardRules(passport, examId);
    }

    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // This compares the remaining scroll with the app bar height minus the title bar, tabs,
        // status bar and 15dp. For example, with a height of 800, a scroll range of 600, a title
        // bar of 120, tabs of 100, a status bar of 60 and 15dp equal to 45, the threshold is 475,
        // so the header turns opaque once the absolute offset reaches 125.
        if (appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset) <= appBarLayout.getHeight() - (binding!!.titleBar.getHeight() + binding!!.tabLayout.getHeight() + DisplayUtils.getStatusBarHeight(this) + DisplayUtils.dp2px(this, 15f))) {
            if (!isTitleBarOpaque) {
                binding!!.titleLayout.setBackgroundColor(Color.WHITE)
                binding!!.tabLayout.setBackgroundColor(Color.WHITE)
                binding!!.titleBar.setTitleTextColor(Color.BLACK)
                binding!!.titleBar.setRightTextColor(Color.BLACK)
                binding!!.titleBar.setLeftTextBackground(R.drawable.icon_back)
                StatusBarUtils.setStatusBarLightMode(this, true)
                binding!!.tabLayout.setTabTextColors(resources.getColor(R.color.color_66), Color.BLACK)
                binding!!.tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.color_176ffe))
                isTitleBarOpaque = true
            }
        } else {
            if (isTitleBarOpaque) {
                binding!!.titleLayout.setBackgroundColor(Color.TRANSPARENT)
                binding!!.titleBar.setTitleTextColor(Color.WHITE)
                binding!!.titleBar.setRightTextColor(Color.WHITE)
                binding!!.titleBar.setLeftTextBackground(R.drawable.icon_back_tiku)
                StatusBarUtils.setStatusBarLightMode(this, false)
                binding!!.tabLayout.setBackgroundColor(Color.TRANSPARENT)
                // Unselected tabs use white at 0x99 alpha and the selected tab uses plain white.
                binding!!.tabLayout.setTabTextColors(
                    Color.parseColor("#99FFFFFF"),
                    Color.WHITE
                )
                binding!!.tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
                isTitleBarOpaque = false
            }
        }
    }

    override fun onError(throwable: Throwable) {
        mLoadingDataStatusView.showErrorView()
    }

    override fun showRankingList(detailRes: MockRankingListDetailRes) {
        // A response that is not successful shows the empty view and leaves mDetailData unset, so
        // no adapter is created.
        if (detailRes.isSuccessful) {
            mDetailData = detailRes
            binding!!.viewPager.setAdapter(
                DetailPagerAdapter(
                    getSupportFragmentManager(),
                    // behavior: only the current fragment is resumed
                    1
                )
            )
            // The tabs are rebuilt from the adapter, and their labels come from getPageTitle.
            binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        } else {
            mLoadingDataStatusView.showEmptyView("暂无排名数据")
        }
    }

    override fun showAwardRules(mockExamRuleInfoRes: MockExamRuleInfoRes) {
        LoadingUtils.dismiss()
        // TextUtils.isEmpty is true for both null and empty rules, and either case falls through
        // to the toast.
        if (!TextUtils.isEmpty(mockExamRuleInfoRes.data.getAwardRules())) {
            val dialog: LoadingDialog = LoadingDialog(this)
            // The rules pass through Html.fromHtml, are flattened to a String, and that String is
            // then parsed again by HtmlSpanner.
            dialog.setMessage(HtmlSpanner().fromHtml(Html.fromHtml(mockExamRuleInfoRes.data.getAwardRules()).toString()))
            dialog.showCentered()
        } else {
            ToastUtils.showShort(this, "暂无相关奖励规则")
        }
    }

    override fun showAwardRulesError(throwable: Throwable) {
        LoadingUtils.dismiss()
        Logger.e("", throwable)
        ToastUtils.showShort(this, "获取奖励规则失败，请重试")
    }

    /**
     * Creates one page per element of mDetailData.data, so an empty list gives no pages and no
     * tabs.
     */
    inner class DetailPagerAdapter(fm: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(fm, behavior) {
        override fun getCount(): Int {
            return mDetailData.data.size
        }

        /**
         * FragmentPagerAdapter calls this only for positions whose fragment is not already in the
         * manager, and each new page gets its ranking entry plus examId.
         */
        override fun getItem(position: Int): Fragment {
            return MockRankingListFragment.newInstance(
                mDetailData.data.get(position),
                examId
            )
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val detail = mDetailData.data.get(position)
            // A null categoryAlias becomes an empty tab title.
            return detail.categoryAlias ?: ""
        }
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, examId: Long) {
            val starter: Intent = Intent(context, MockExamRankDetailActivity::class.java)
            starter.putExtra("examId", examId)
            context.startActivity(starter)
        }
    }
}
