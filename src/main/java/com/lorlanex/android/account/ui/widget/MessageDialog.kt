/*
 * Shows a message in a modal dialog that neither back nor an outside tap can close. Cancel
 * dismisses it, while confirm calls IntegrationNavigator.openFlutterPage with the dialog's context
 * and leaves the dialog open.
 */
package com.lorlanex.android.account.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.lorlanex.android.account.R
import databinding.IntegrationContract
import app.integration.IntegrationNavigator

class MessageDialog(context : Context, msg : CharSequence) : Dialog(context, R.style.MessageDialog) {

    var message : CharSequence

    init {
        this.message = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = IntegrationContract.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // message is read only here, so changing it after the dialog is first shown does not
        // update the text.
        binding.message.text = message

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.confirm.setOnClickListener {
            IntegrationNavigator.openFlutterPage(context)
        }
    }
}
