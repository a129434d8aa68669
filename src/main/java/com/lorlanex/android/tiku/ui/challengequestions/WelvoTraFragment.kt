/*
 * Shows a paged list of challenge history records for one category, using the loading, empty-state
 * and adapter hooks of BaseListFragment. getPresenter builds a PkHistoryPresenter from categoryId,
 * so that value comes from the arguments only if initIntentParams has run first. Rows are drawn by
 * WelvoTraAdapter, and tapping a row opens ChallengeReportActivity for that record's id.
 */
package com.lorlanex.android.tiku.ui.challengequestions

import android.os.Bundle
import android.view.ViewGroup
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.base.BaseListFragment
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraBean
import app.welvotra.WelvoTraAdapter

open class WelvoTraFragment : BaseListFragment<WelvoTraBean, WelvoTraBean>() {

    companion object {

        @JvmStatic
        fun newInstance(categoryId: Int, pageTitle: String?) : WelvoTraFragment {
            val args = Bundle().apply {
                putInt("extra_category_id", categoryId)
                putString("extra_page_title", pageTitle)
            }
            return WelvoTraFragment().apply {
                arguments = args
            }
        }
    }

    var categoryId: Int = 0
    lateinit var pageTitle: String

    override fun initIntentParams() {
        arguments?.let { args ->
            categoryId = args.getInt("extra_category_id")
            pageTitle = args.getString("extra_page_title") ?: ""
        }
    }

    /**
     * 重新初始化RecycleView的位置
     */
    override fun initViews() {
        super.initViews()

        // Clears only the horizontal margins so the list spans the full width, and does nothing
        // when the params are not margin params.
        if (mRecyclerView.layoutParams != null && mRecyclerView.layoutParams is ViewGroup.MarginLayoutParams) {
            val mlp = mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = 0
            mlp.rightMargin = 0
        }
    }

    override fun initEvent() {
        super.initEvent()
        // If no item is found at the position, the report opens with id 0.
        mAdapter.setBaseOnItemClickListener { _, position ->
            val bean = mAdapter.getItem(position)
            ChallengeReportActivity.launch(binding.root.context,
                categoryId, bean?.id ?: 0L,
                pageTitle, true)
        }
    }

    override fun getEmptyResourceId(): Int {
        return R.layout.layout_challenge_list_empty
    }

    override fun getEmptyDataTips(): String {
         return "暂无记录"
    }

    override fun getPresenter(): MvpPresenter<*> {
        return PkHistoryPresenter(categoryId)
    }

    /**
     * New pages are appended to the adapter's existing items rather than replacing them.
     */
    override fun addDataToAdapter(dataList: List<WelvoTraBean>?) {
        mAdapter.addData(dataList)
    }

    override fun getListAdapter(): AbstractBaseRecycleViewAdapter<WelvoTraBean> {
        return WelvoTraAdapter(requireActivity())
    }
}
