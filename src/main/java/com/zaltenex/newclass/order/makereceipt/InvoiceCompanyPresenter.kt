/*
 * Loads invoice company data for one order and uses it to set the visibility and selection of the
 * view's qd invoice control. Results that fail, lack data or lack the order are only logged, and
 * the view is left unchanged.
 */
package com.zaltenex.newclass.order.makereceipt

import android.view.View
import com.lorlanex.android.order.data.OrderApi
import com.lorlanex.android.order.data.invoice.InvoiceCompanyRes
import com.lorlanex.android.platform.kt.subscribeWithLoading
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import errors.ServerException

class InvoiceCompanyPresenter<V : InvoiceCompanyContract.View>(
    private val orderApi: OrderApi
) : BasePresenter<V>(), InvoiceCompanyContract.Presenter<V> {
    override fun loadInvoiceCompany(orderId: Long) {
        orderApi.getInvoiceCompanyByOrderIdList(orderId.toString()).subscribeWithLoading(
            compositeSubscription,
            mvpView,
            onNext = { handleInvoiceCompanyResult(orderId, it) },
            onError = this::handleInvoiceCompanyError
        )
    }

    private fun handleInvoiceCompanyResult(orderId: Long, it: InvoiceCompanyRes) {
        val data = it.data
        // The response map is keyed by the order id as a string, so order 42 is looked up under
        // "42".
        if (it.isSuccessful && data != null && data.containsKey(orderId.toString())) {
            data[orderId.toString()]?.let { data ->
                mvpView.getQdInvoiceView()?.visibility = if (data.qdInvoice == 1) View.GONE else View.VISIBLE
                mvpView.setQdInvoiceSelected(data.qdInvoice == 1)
            }
        } else {
            Logger.e(this, "getInvoiceCompanyInfo failure: ", ServerException(it.message))
        }
    }

    private fun handleInvoiceCompanyError(it: Throwable) {
        Logger.e(this, "getInvoiceCompanyInfo failure: ", it)
    }
}
