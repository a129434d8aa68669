/*
 * List page for IntegrationCoastInfo entries, built on the shared list fragment. The presenter
 * from getPresenter requests pages of entries, and rows handed to addDataToAdapter are appended to
 * the CoastDetailAdapter built in getListAdapter. The empty tip and mipmap image given here
 * describe the page when there are no entries, and the loading view is made transparent once the
 * base views exist.
 */
package com.zaltenex.newclass.integration.useddetail.fragment

import android.graphics.Color
import android.os.Bundle
import com.velrono.data.server.integration.entity.IntegrationCoastInfo
import com.zaltenex.newclass.integration.R
import com.zaltenex.newclass.integration.adapter.CoastDetailAdapter
import com.zaltenex.newclass.integration.useddetail.presenter.CoastDetailPresenter
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.page.BaseListFragment
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter

class CoastDetailFragment : BaseListFragment<IntegrationCoastInfo?, IntegrationCoastInfo?>() {
    companion object {
        /**
         * Attaches an empty argument Bundle, so no values are passed in this way.
         */
        fun newInstance(): CoastDetailFragment {
            val args = Bundle()
            val fragment = CoastDetailFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun addDataToAdapter(list: MutableList<IntegrationCoastInfo?>?) {
        // A null list is ignored; otherwise the rows are appended to what the adapter already
        // holds rather than replacing it.
        if (list != null) {
            adapter.addData(list)
        }
    }

    override fun getEmptyDataTips(): String {
        return "暂无内容"
    }

    override fun getEmptyResourceId(): Int {
        return R.mipmap.ic_empty_coast_detail
    }

    override fun getListAdapter(): AbstractBaseRecycleViewAdapter<IntegrationCoastInfo?> {
        return CoastDetailAdapter(getContext())
    }

    override fun getPresenter(): MvpPresenter<in MvpListView<IntegrationCoastInfo?>?> {
        return CoastDetailPresenter<MvpListView<IntegrationCoastInfo?>>()
    }

    override fun initViews() {
        super.initViews()
        // Runs after super.initViews so the loading view exists, and lets the activity background
        // show through while loading.
        binding.loadingStatusView.setLoadingBackgroundColor(Color.TRANSPARENT)
    }
}
