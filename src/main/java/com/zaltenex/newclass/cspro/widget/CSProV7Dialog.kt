package com.zaltenex.newclass.cspro.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The study center's plain dialog: a title, a message and a right-hand button. */
object CSProV7Dialog {

    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun setTitle(title: CharSequence?) = apply { builder.setTitle(title) }

        fun setMessage(message: CharSequence?) = apply { builder.setMessage(message) }

        fun setRightButton(text: CharSequence, listener: DialogInterface.OnClickListener) = apply { builder.setPositiveButton(text, listener) }

        fun create(): AlertDialog = builder.create()
    }
}
