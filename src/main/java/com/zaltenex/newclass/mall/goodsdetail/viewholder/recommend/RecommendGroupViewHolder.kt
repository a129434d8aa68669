/*
 * Hosts the recommendation list inside a goods detail row and lays its items out horizontally with
 * spacing decoration. Binding a RecommendGroupModel installs a RecommendAdapter, whose clicks are
 * routed to the optional listener given here.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.recommend

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.GoodsRecommendBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

/**
 * 商品详情-推荐商品列表
 */
class RecommendGroupViewHolder(
    private val binding: GoodsRecommendBinding,
    private var itemClickListener: GoodsDetailAdapterListener.OnRecommendItemClickListener? = null,
) : BaseViewHolder2(binding.root
) {

    /**
     * This is kept so that rebinding the same model instance reuses the existing adapter instead
     * of building a new one.
     */
    private var boundModel: RecommendGroupModel? = null

    init {
        binding.recyclerView.addItemDecoration(RecommendItemDecoration())
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    override fun bind(o: Any?) {
        super.bind(o)
        if (o is RecommendGroupModel) {
            // The adapter is built on the first bind and rebuilt whenever a different model is
            // bound.
            if (binding.recyclerView.adapter == null || boundModel !== o) {
                boundModel = o
                binding.recyclerView.adapter = RecommendAdapter(o.items) { id, name, position ->
                    dispatchItemClick(id, name, position)
                }
            }
        }
    }

    private fun dispatchItemClick(id: Long, name: String?, position: Int) {
        itemClickListener?.onRecommendItemClick(id, name, position)
    }

}
