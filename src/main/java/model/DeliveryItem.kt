package model

import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes

/** One row of the delivery list. */
class DeliveryItem(val delivery: UserBuyDeliveryListRes.DataBean)
