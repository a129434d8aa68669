package com.zaltenex.newclass.order.paysuccess

import androidx.core.util.Pair
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.zaltenex.newclass.pay.data.response.OrderInfoRes

/** The enrolment-success page and its pay-result query. */
interface EnrollSuccessContract {
    interface View : MvpView {
        /** The paid order, with the teacher to add (null when the CRM has none). */
        fun showCheckPaySuccess(result: Pair<OrderInfoRes.OrderInfoData, ISaleBean?>)

        fun showCheckPayError(e: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun queryPayResult(token: String, orderCode: String, i: Int)
    }
}
