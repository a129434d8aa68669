/*
 * Shows the recommended goods tab from a list given through setRecommendations before the view
 * exists. initView copies that list into the model once, or shows the empty state when there is
 * none. Calling setRecommendations later does not redraw a view that already exists.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2

import goodsdetail.adapter.GoodsDetailAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.zaltenex.newclass.mall.base.BaseFragment
import com.zaltenex.newclass.mall.goodsdetail.v2.model.GoodsDetailProfileModel
import databinding.FragmentGoodsDetailRecommendBinding

/**
 * 商品相关推荐
 */
class GoodsDetailRecommendFragment : BaseFragment() {
    private lateinit var binding: FragmentGoodsDetailRecommendBinding
    private var pageType: Int = 0
    private var adapter: GoodsDetailAdapter? = null
    private var model: GoodsDetailProfileModel? = null
    private var recommendations: List<GoodsGroupDetailBean>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGoodsDetailRecommendBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        // Assigned here so that showEmptyView and the loading overrides below act on this
        // fragment's status view.
        mLoadingStatusView = binding.statusView
        adapter = GoodsDetailAdapter()
        model = GoodsDetailProfileModel(pageType).also {
            adapter?.setMPairs(it.pairs)
        }
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        if (!recommendations.isNullOrEmpty()){
            model?.goods = recommendations
            adapter?.notifyDataSetChanged()
        }else{
            mLoadingStatusView.showEmptyView()
        }
    }

    /**
     * 设置数据
     */
    fun setRecommendations(recommendations: List<GoodsGroupDetailBean>?) {
        // The list is only stored. It is shown only if this is called before onCreateView.
        this.recommendations = recommendations
    }

    override fun showLoading() {
        showLoadingView()
    }

    override fun hideLoading() {
        hideLoadingView()
    }

    companion object {

        fun newInstance(): GoodsDetailRecommendFragment {
            return GoodsDetailRecommendFragment()
        }
    }

}
