/*
 * Course list tab that builds its sections through HomeCourseTabModel and CourseAdapter, and keeps
 * the sale entrance up to date through a RenviNixEntrancePresenter. Each model load reloads the
 * sale entrance, and so does the first resume after a sale click added a calendar event; the
 * result or failure is written into the adapter's sale section. Sale type and source depend on
 * whether the app id is "tikuapp".
 */
package com.lorlanex.android.tiku.ui.home.course

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrono.data.DataApiFactory
import com.velrono.data.server.renvinix.entity.EmptySaleBean
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.examchannel.BaseSectionAdapter
import com.lorlanex.android.examchannel.HomeModel
import com.lorlanex.android.examchannel.HomeTabListFragment
import com.lorlanex.android.examchannel.HomeTabModel
import com.lorlanex.android.platform.cache.CacheHelper
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.renvinix.presenter.RenviNixContract
import com.lorlanex.android.renvinix.presenter.RenviNixEntrancePresenter
import com.yy.android.educommon.log.Logger
import helper.CalendarHelper

/**
 * 课程列表页
 **/
class CourseListFragment : HomeTabListFragment(), RenviNixContract.RenviNixView {
    companion object {
        /**
         * The category id is stored under the argument key that CourseTabFragment rewrites when it
         * restores this fragment.
         */
        fun newInstance(secondCategoryId: Int): CourseListFragment {
            val args = Bundle()
            args.putInt("arg_second_category_id", secondCategoryId)
            val fragment = CourseListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: CourseAdapter? = null
    /**
     * Set when a sale click adds a calendar event and cleared on the next resume, which then
     * reloads the sale entrance.
     */
    private var pendingRefresh = false

    private var presenter: RenviNixEntrancePresenter<RenviNixContract.RenviNixView>? = null

    /**
     * Without a stored second category, the click is only logged. Otherwise, a bean with a null or
     * negative flag adds a calendar event, and any other bean calls openRenviNix with its id and
     * wechatFrom. toInt() throws if the stored id is not numeric.
     */
    private fun onSaleItemClick(
        v: View,
        bean: ISaleBean?,
    ) {
        val secondCategoryIdStr = AppPrefs.getInstance()
            .getCurrentSecondCategory(context)
        if (!TextUtils.isEmpty(secondCategoryIdStr)) {
            if ((bean?.flag ?: -1) < 0) {
                CalendarHelper.addEvent(
                    v.context,
                    secondCategoryIdStr.toInt(),   // secondCategoryId
                    4,
                    getSaleType(),
                    2,
                    getSaleFrom(),
                    getSaleType(),
                    "选课页",
                )
                pendingRefresh = true
            } else {
                // 发微信
                CalendarHelper.openRenviNix(
                    v.context,
                    bean?.id!!,
                    bean?.wechatFrom,
                    secondCategoryIdStr.toInt(),   // secondCategoryId
                    4,
                    getSaleType(),
                    2,
                    getSaleFrom(),
                    getSaleType(),
                    "选课页",
                )
            }
        } else {
            Logger.d("TKHomeCourseFragment", "secondCategoryIdStr is null")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A new presenter is created and attached on each view creation, and detached in
        // onDestroyView.
        val sPresenter = RenviNixEntrancePresenter<RenviNixContract.RenviNixView>()
        presenter = sPresenter
        sPresenter.onAttach(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        presenter?.onDetach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if(pendingRefresh){
            pendingRefresh = false
            refreshSale()
        }
    }

    private fun refreshSale() {
        val secondCategoryIdStr = AppPrefs.getInstance()
            .getCurrentSecondCategory(context)
        // An empty stored category is sent as id 0, and a non-numeric one makes toInt() throw.
        val secondCategoryId =
            if (!TextUtils.isEmpty(secondCategoryIdStr)) secondCategoryIdStr.toInt() else 0
        presenter?.loadRenviNix(
            secondCategoryId,
            getSaleFrom(),
            getSaleType(),
            5
        )
    }

    override fun onRenviNixFailed(throwable: Throwable?) {
        // On failure, the sale section is reset to an EmptySaleBean so it no longer shows the
        // previous bean.
        adapter?.updateSaleBean(EmptySaleBean())
        Logger.e(this, " 题库选课页onUpdateRenviNixFailed ", throwable)
    }

    override fun onRenviNixLoaded(saleBean: ISaleBean?) {
        adapter?.updateSaleBean(saleBean)
    }

    override fun onModelLoaded(model: HomeModel) {
        super.onModelLoaded(model)
        // Each model load triggers a sale reload, whose result updateSaleBean writes into the
        // section keyed 5.
        refreshSale()
    }

    override fun createAdapter(
        channelId: Int,
        refreshHandler: Handler,
    ): BaseSectionAdapter {
        // The lambda serves as the SaleCodeClickListener. The adapter is kept so that sale results
        // can be pushed into it.
        val result = CourseAdapter(channelId, refreshHandler) { v, sale -> onSaleItemClick(v, sale) }
        adapter = result
        return result
    }

    override fun createPresenter(
        channelId: Int,
    ): HomeTabModel {
        return HomeCourseTabModel(
            ApiFactory.getInstance().jApi,
            DataApiFactory.getInstance().serverApi,
            CacheHelper.getCache(context),
            DataApiFactory.getInstance().studyApi,
            ApiFactory.getInstance().tikuApi,
            channelId,
            Manifest.getAppId(requireContext())
        )
    }

    /**
     * App id "tikuapp" gives sale type "49"; any other id, including null, gives "29".
     */
    override fun getSaleType(): String{
        return if (TextUtils.equals(Manifest.getAppId(requireContext()), "tikuapp")) {
            "49"
        } else {
            "29"
        }
    }

    /**
     * The same app id check gives source 2 for "tikuapp" and 3 otherwise.
     */
    override fun getSaleFrom(): Int{
        return if (TextUtils.equals(Manifest.getAppId(requireContext()), "tikuapp")) {
            2
        } else {
            3
        }
    }


}
