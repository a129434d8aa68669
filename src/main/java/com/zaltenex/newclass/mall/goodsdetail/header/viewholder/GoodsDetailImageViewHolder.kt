/*
 * Shows one header image; bind loads the URL with Glide into the image view, with the request tied
 * to the item view.
 */
package com.zaltenex.newclass.mall.goodsdetail.header.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.GoodsDetailHeaderImageItemBinding

/** An image page of the goods header. */
class GoodsDetailImageViewHolder(private val binding: GoodsDetailHeaderImageItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(url: String) {
        Glide.with(itemView).load(url).into(binding.image)
    }
}
