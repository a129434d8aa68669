/*
 * List page for IntegrationExchangeDetailInfo records, set up the same way as the coast page but
 * wired to ExchangeDetailPresenter and ExchangeDetailAdapter. The presenter returned from
 * getPresenter loads pages, and rows passed to addDataToAdapter are appended to the adapter from
 * getListAdapter. The empty tip and drawable here describe the page when no records exist.
 */
package com.zaltenex.newclass.integration.useddetail.fragment

import android.graphics.Color
import android.os.Bundle
import com.velrono.data.server.integration.entity.IntegrationExchangeDetailInfo
import com.zaltenex.newclass.integration.R
import com.zaltenex.newclass.integration.adapter.ExchangeDetailAdapter
import com.zaltenex.newclass.integration.useddetail.presenter.ExchangeDetailPresenter
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.page.BaseListFragment
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter

class ExchangeDetailFragment : BaseListFragment<IntegrationExchangeDetailInfo?, IntegrationExchangeDetailInfo?>() {
    companion object {
        fun newInstance(): ExchangeDetailFragment {
            val args = Bundle()
            val fragment = ExchangeDetailFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun addDataToAdapter(list: MutableList<IntegrationExchangeDetailInfo?>?) {
        // Null means there is nothing to add; a non-null list, even an empty one, goes to the
        // adapter's addData and extends the existing rows.
        if (list != null) {
            adapter.addData(list)
        }
    }

    override fun getEmptyDataTips(): String {
        return "暂无兑换明细"
    }

    override fun getEmptyResourceId(): Int {
        return R.drawable.ic_empty_exchange_detail
    }

    override fun getListAdapter(): AbstractBaseRecycleViewAdapter<*> {
        return ExchangeDetailAdapter(getContext())
    }

    override fun getPresenter(): MvpPresenter<in MvpListView<IntegrationExchangeDetailInfo?>?> {
        // The presenter's view type parameter is inferred from the declared return type.
        return ExchangeDetailPresenter()
    }

    override fun initViews() {
        super.initViews()
        // Runs after super.initViews so the loading view exists, and keeps the loading background
        // transparent.
        binding.loadingStatusView.setLoadingBackgroundColor(Color.TRANSPARENT)
    }
}
