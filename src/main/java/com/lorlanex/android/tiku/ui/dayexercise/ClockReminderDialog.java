/*
 * A plain dialog, built in code, with a reminder text above a confirm button. Tapping the button
 * first dismisses the dialog, then calls the listener set through setEnsureListener, if there is
 * one. Without a listener, the tap only closes the dialog.
 */
package com.lorlanex.android.tiku.ui.dayexercise;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

/** The daily-practice reminder of the home page: its button opens today's practice. */
public class ClockReminderDialog extends Dialog {

    private View.OnClickListener ensureListener;

    public ClockReminderDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(R.string.clock_reminder_text);
        Button ensure = new Button(context);
        ensure.setText(R.string.clock_reminder_ensure);
        ensure.setOnClickListener(v -> {
            dismiss();
            if (ensureListener != null) {
                // The button itself is passed to the listener as the clicked view.
                ensureListener.onClick(v);
            }
        });
        root.addView(text);
        root.addView(ensure);
        setContentView(root);
    }

    public void setEnsureListener(View.OnClickListener listener) {
        this.ensureListener = listener;
    }
}
