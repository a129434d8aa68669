/*
 * Fetches one ranking list and renders it as rows in a RecyclerView. The arguments from
 * newInstance supply the category and rank type. The presenter is created and attached in
 * onCreate, before onCreateView first calls loadRankingData, and it answers through
 * onGetRankingData or onRankingFailure until onDestroy detaches it. Each success rebuilds the
 * adapter from scratch: the current user's row, a title row, then one row per entry or a single
 * empty row. Pull-to-refresh stays disabled until the first successful load, and tapping the
 * status view retries the request.
 */
package com.lorlanex.android.tiku.ui.rank

import adapter.RankAdapter
import item.EmptyRankItem
import item.RankItem
import item.RankTitleItem
import item.UserRankItem
import presenter.RankingContract
import presenter.RankingPresenter
import databinding.RankFragmentBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.rank.RankingModel
import com.lorlanex.android.tiku.utils.UserHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yy.android.educommon.log.Logger

open class RankFragment : BaseFragment(), RankingContract.View2 {

    private lateinit var binding: RankFragmentBinding

    private var presenter: RankingContract.Presenter<RankingContract.View2>? = null

    private lateinit var adapter: RankAdapter
    private var categoryId = 0
    private var boxId = "0"

    private var rankType = 1

    companion object {

        /**
         * The box id travels as a string, matching the string default held in boxId.
         */
        @JvmStatic
        fun newInstance(boxId: Long, categoryId: Int, rankType: Int): RankFragment {
            return RankFragment().apply {
                arguments = Bundle().also {
                    it.putString("extra_box_id", boxId.toString())
                    it.putInt("extra_category_id", categoryId)
                    it.putInt("extra_type", rankType)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RankingPresenter(ApiFactory.getInstance().jApi)
        presenter!!.onAttach(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        if (arguments != null) {
            // When a key is missing, boxId stays "0", the type becomes 1 and the category becomes
            // 0.
            boxId = arguments.getString("extra_box_id", boxId)
            rankType = arguments.getInt("extra_type", 1)
            categoryId = arguments.getInt("extra_category_id")
        }

        binding = RankFragmentBinding.inflate(layoutInflater)
        mLoadingStatusView = binding.loadingStatusView

        val recyclerView = binding.refreshLayout.recyclerView
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager

        // Tapping the loading or error view sends the same request again.
        mLoadingStatusView.setOnClickListener {
            loadRankingData()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.refreshLayout.setOnRefreshListener { refreshLayout -> loadRankingData() }
        // Types 5 and 6 show the extra background view, and all other types hide it.
        if (rankType == 5 || rankType == 6) {
            binding.backgroundView.visibility = View.VISIBLE
        } else {
            binding.backgroundView.visibility = View.GONE
        }
        // Re-enabled in onGetRankingData, so the user cannot pull to refresh before a first
        // successful load.
        binding.refreshLayout.setEnableRefresh(false)

        adapter = RankAdapter(activity!!)
        binding.refreshLayout.recyclerView.adapter = adapter

        loadRankingData()

        return binding.root
    }

    override fun onDestroy() {
        presenter?.onDetach()

        super.onDestroy()
    }

    override fun showLoadingView() {
        // Shows the full loading view only while the list is empty, so a pull-to-refresh over
        // existing rows keeps them visible.
        if (adapter.itemCount == 0) {
            super.showLoadingView()
        }
    }

    /**
     * 获取排行榜数据
     */
    private fun loadRankingData() {
        presenter?.getRankingData(
            UserHelper.getAuthorization(),
            categoryId,
            rankType
        )
    }

    override fun onRankingFailure(throwable: Throwable) {
        Logger.e(this, "onGetRankingDataFailure: ", throwable)
        mLoadingStatusView.showErrorViewByThrowable(throwable)
        // Ends any pending refresh animation, and rows from an earlier success stay in the
        // adapter.
        binding.refreshLayout.finishRefresh()
    }

    override fun onGetRankingData(type: Int, rankingModel: RankingModel) {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.finishRefresh()
        adapter.clearData()
        val userRankingBean = rankingModel.userRank
        // A blank name or avatar in the response is filled in from the locally stored user.
        if (TextUtils.isEmpty(userRankingBean.name)) {
            userRankingBean.setName(UserHelper.getNickname())
        }
        if (TextUtils.isEmpty(userRankingBean.headImg)) {
            userRankingBean.setHeadImg(UserHelper.getUser(context).face)
        }
        adapter.addData(UserRankItem(userRankingBean))
        adapter.addData(RankTitleItem(type))
        // For example, two entries give four rows (user, title and two ranks), while an empty list
        // gives three rows with the empty placeholder last.
        if (rankingModel.rankingBeanList.isNotEmpty()) {
            for (rankingBean in rankingModel.rankingBeanList) {
                // Entries whose type is 0 take the type passed with the response, the same one
                // given to the title row.
                if (rankingBean.type == 0) {
                    rankingBean.type = type
                }
                adapter.addData(RankItem(rankingBean))
            }
        } else {
            adapter.addData(EmptyRankItem())
        }
        adapter.notifyDataSetChanged()
    }
}
