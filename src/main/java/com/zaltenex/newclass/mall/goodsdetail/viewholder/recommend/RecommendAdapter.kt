/*
 * Shows recommended items as a horizontal list in which selecting one item deselects the others by
 * id. Selection state lives on the shared RecommendItem objects. A click on an unselected item
 * sets isSelected across the whole list, refreshes every row and then notifies the listener. Bind
 * reads the same flag back to draw the selected frame and the check mark.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorlanex.android.platform.utils.DensityUtils
import databinding.GoodsRecommendItemBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

class RecommendAdapter(
    private val recommendList: List<RecommendItem>,
    private var itemClickListener: GoodsDetailAdapterListener.OnRecommendItemClickListener? = null,
) : RecyclerView.Adapter<RecommendAdapter.RecommendItemViewHolder>() {

    inner class RecommendItemViewHolder(
        private val binding: GoodsRecommendItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                (it.tag as? RecommendItem)?.let { bean ->
                    if (!bean.isSelected) { // 未选中，开始选中
                        for (item in recommendList) {
                            item.isSelected = item.id == bean.id
                        }
                        // The position is read before notifyDataSetChanged because, after a full
                        // data change, RecyclerView reports NO_POSITION for holders until the next
                        // layout.
                        val position = adapterPosition
                        notifyDataSetChanged()
                        itemClickListener?.onRecommendItemClick(bean.id, bean.name, position)
                    }
                }
            }
        }

        fun bind(bean: RecommendItem) {
            Glide.with(itemView)
                .load(bean.imageUrl)
                .transform(CenterCrop(),
                    RoundedCorners(DensityUtils.dp2px(itemView.context, 8f)))
                .into(binding.image)
            binding.title.text = bean.title
            binding.subtitle.text = bean.subtitle
            // 选中框，角标
            binding.root.isSelected = bean.isSelected
            binding.checked.isVisible = bean.isSelected
            // The tag carries the bound item to the click listener set once in init, so that
            // listener acts on whatever this reused holder currently shows.
            itemView.tag = bean
        }
    }

    override fun getItemCount(): Int {
        return recommendList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendItemViewHolder {
        val binding =
            GoodsRecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendItemViewHolder, position: Int) {
        holder.bind(recommendList[position])
    }
}
