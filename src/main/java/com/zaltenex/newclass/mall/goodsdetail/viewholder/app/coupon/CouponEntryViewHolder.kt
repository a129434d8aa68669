/*
 * Renders a coupon list as one line prefixed with 领券 and forwards that same list to the listener
 * on tap; the id, padding and text colour are fixed once at construction.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.coupon

import android.widget.TextView
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.R
import com.velrono.data.server.entity.UserCouponBean
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

/** 商品详情-领券: the goods' coupons in one row; a tap opens them to claim. */
class CouponEntryViewHolder(
    private val view: TextView,
    private val listener: GoodsDetailAdapterListener.OnCouponClickListener?
) : BaseViewHolder2(view) {

    init {
        view.id = R.id.goods_coupon_entry
        // Sixteen dp in pixels: at density 2.0 this gives 32 px on the sides and 16 px above and
        // below.
        val padding = (16 * view.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding / 2, padding, padding / 2)
        view.setTextColor(0xFFFF3F3C.toInt())
    }

    override fun bind(data: Any?) {
        super.bind(data)
        // Non-list data returns early, and elements that are not UserCouponBean are dropped.
        val coupons = (data as? List<*>)?.filterIsInstance<UserCouponBean>() ?: return
        view.text = "领券  " + coupons.joinToString("  ") { it.name ?: "" }
        view.setOnClickListener { listener?.onCouponClick(coupons) }
    }
}
