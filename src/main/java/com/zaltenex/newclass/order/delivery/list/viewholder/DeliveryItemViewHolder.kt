/*
 * Binds one delivery to a row: the goods name, the receiver's name and phone, and the address
 * detail followed by the address, with null parts shown as empty text. The confirm button is
 * hidden once the address is confirmed; otherwise it passes the delivery to the confirm callback.
 * Tapping the row opens the delivery's detail.
 */
package com.zaltenex.newclass.order.delivery.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.order.delivery.DeliveryDetailActivity
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes
import databinding.DeliveryItemBinding
import model.DeliveryItem

/** A delivery: goods, receiver and address; an unconfirmed address can be confirmed, and the row opens its track. */
class DeliveryItemViewHolder(
    private val binding: DeliveryItemBinding,
    private val confirmListener: ((item: UserBuyDeliveryListRes.DataBean) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DeliveryItem) {
        val delivery = item.delivery
        binding.goodsName.text = delivery.goodsName
        binding.receiver.text = "${delivery.name ?: ""} ${delivery.mobile ?: ""}"
        binding.address.text = "${delivery.addressDetail ?: ""} ${delivery.address ?: ""}"
        binding.confirmButton.visibility = if (delivery.isAddressConfirmed) View.GONE else View.VISIBLE
        // Both listeners are set again on every bind, so a recycled row always acts on the
        // delivery it now shows.
        binding.confirmButton.setOnClickListener { confirmListener(delivery) }
        binding.root.setOnClickListener { DeliveryDetailActivity.launch(it.context, delivery) }
    }
}
