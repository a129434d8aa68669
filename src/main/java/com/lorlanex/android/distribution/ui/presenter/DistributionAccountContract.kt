/*
 * Defines the account screen's round trip. The presenter loads the ambassador record by token, and
 * the account info, trade sum and assistant code by passport. The view gets each result through a
 * matching show callback.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.distribution.data.response.DistributionAccountInfoRes.AccountInfo
import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes.AmbassadorBean
import com.lorlanex.android.distribution.data.response.DistributionTradeSumRes.TradeSum
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean

/** The ambassador's account: the ambassador record, the commission's balance and today's commission, the assistant's code. */
interface DistributionAccountContract {
    interface View : MvpView {
        /**
         * Unlike account info, trade sum and sale code, the ambassador record has no error
         * callback of its own here.
         */
        fun showAmbassador(ambassador: AmbassadorBean)

        fun showAccountInfo(accountInfo: AccountInfo)

        fun showAccountInfoError(throwable: Throwable)

        fun showTradeSum(tradeSum: TradeSum)

        fun showTradeSumError(throwable: Throwable)

        /**
         * Receives the same kind of force flag that requestAmbassadorAssistance takes, alongside
         * the code.
         */
        fun showSaleCode(saleCode: CrmSaleCodeBean, force: Boolean)

        fun showSaleCodeError(throwable: Throwable)

        fun onError(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun requestAmbassadorAssistance(passport: String, force: Boolean)

        fun loadPromoteAmbassador(token: String)

        fun loadTradeSum(passport: String)

        fun loadAccountInfo(passport: String)
    }
}
