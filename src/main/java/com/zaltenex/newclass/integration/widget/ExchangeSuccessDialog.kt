package com.zaltenex.newclass.integration.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zaltenex.newclass.integration.R

/** Tells that the exchange went through; its button closes it and runs onDismiss. */
class ExchangeSuccessDialog(
    context: Context,
    private val onDismiss: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.integration_exchange_success_dialog)
        findViewById<TextView>(R.id.exchange_success_button).setOnClickListener {
            dismiss()
            onDismiss()
        }
    }
}
