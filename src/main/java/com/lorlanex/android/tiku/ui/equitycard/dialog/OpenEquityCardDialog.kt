package com.lorlanex.android.tiku.ui.equitycard.dialog

import android.app.Activity
import android.app.AlertDialog
import com.lorlanex.android.tiku.R

/** Offers the equity card to a user who asks for one of its benefits without it (the server's answer). */
object OpenEquityCardDialog {

    @JvmStatic
    fun show(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.open_equity_card_title)
            .setMessage(R.string.open_equity_card_message)
            .setPositiveButton(R.string.open_equity_card_ok, null)
            .show()
    }
}
