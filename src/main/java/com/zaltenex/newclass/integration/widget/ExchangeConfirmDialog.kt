/*
 * Shows a confirm dialog with the exchange's cost and two buttons. Cancel only closes the dialog,
 * and confirm closes it before anything else happens.
 */
package com.zaltenex.newclass.integration.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.zaltenex.newclass.integration.R

/** Asks before credits are spent: the credits (and money, if any) the exchange costs; confirm runs onConfirm. */
class ExchangeConfirmDialog(
    context: Context,
    private val needCredit: Int,
    private val price: Double,
    private val onConfirm: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.integration_exchange_confirm_dialog)
        // Money is added only when price is above zero. With 100 credits and price 0, only the
        // credit text shows; with price 9.9, ¥ and the formatted price are appended.
        val cost = if (price > 0) "${needCredit}积分+¥${PriceFormatter.format(price)}" else "${needCredit}积分"
        findViewById<TextView>(R.id.exchange_message_text).text = "确定使用${cost}兑换该商品吗？"
        findViewById<TextView>(R.id.exchange_cancel_button).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.exchange_confirm_button).setOnClickListener {
            // Dismissing first leaves the dialog closed even if onConfirm throws or opens another
            // dialog.
            dismiss()
            onConfirm()
        }
    }
}
