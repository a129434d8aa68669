package model

import com.lorlanex.android.tiku.R
import com.velrono.data.server.entity.BaseUserBuyDelivery
import com.velrono.data.server.entity.BuyOrderDeliveryNo100
import com.velrono.data.server.entity.UserBuyDelivery
import com.zaltenex.newclass.order.delivery.DeliveryItemTypes

/** A row of the delivery detail, of the delivery it shows; its layout is its view type. */
abstract class BaseDetailItem {
    var delivery: UserBuyDelivery? = null

    abstract fun layoutId(types: DeliveryItemTypes): Int
}

class HeaderItem : BaseDetailItem() {
    override fun layoutId(types: DeliveryItemTypes) = types.getHeaderLayoutId(this)
}

/** A goods of the delivery (the whole delivery when its number sends one goods). */
class DeliveryInfoItem : BaseDetailItem() {
    var baseDelivery: BaseUserBuyDelivery? = null
    var isSingleDelivery = false
    var isFirst = false

    override fun layoutId(types: DeliveryItemTypes) = types.getDeliveryLayoutId(this)
}

/** The express company, its number and phone, and where the delivery goes. */
class SummaryItem : BaseDetailItem() {
    override fun layoutId(types: DeliveryItemTypes) = types.getExpressLayoutId(this)
}

/** A step of the delivery's track. */
class ExpressItem : BaseDetailItem() {
    var express: BuyOrderDeliveryNo100? = null
    var isFirst = false
    var isLast = false
    var isSameState = false

    override fun layoutId(types: DeliveryItemTypes) = R.layout.item_delivery_express
}
