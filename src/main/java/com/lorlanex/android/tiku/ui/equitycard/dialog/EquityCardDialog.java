package com.lorlanex.android.tiku.ui.equitycard.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.lorlanex.android.tiku.R;

/**
 * Told to a user without the question card (加题卡) who asks the assistant: the card is needed.
 * Whether the user holds it stays the server's answer (EquityCardStore).
 */
public class EquityCardDialog {

    private final AlertDialog dialog;

    public EquityCardDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.equity_card_tip)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
