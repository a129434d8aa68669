/*
 * Shows a title-less dialog built in code: a 24-hour TimePicker above a confirm button. The button
 * reports the picker's hour and minute to the listener if one is set, then dismisses the dialog in
 * every case.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/** Picks an hour and minute of the day (24 h); the confirm button hands them on. */
public class TimePickerDialog extends Dialog {

    public interface OnTimeSetListener {
        void onTimeSet(int hour, int minute);
    }

    private final TimePicker picker;
    private OnTimeSetListener listener;

    public TimePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        picker = new TimePicker(context);
        // Shows hours 0 to 23 with no AM/PM choice.
        picker.setIs24HourView(true);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeSet(picker.getHour(), picker.getMinute());
            }
            dismiss();
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(picker);
        root.addView(confirm);
        setContentView(root);
    }

    /** Presets the picker from "H:mm"; another text leaves it as it is. */
    public void setTime(String time) {
        // For example, "9:05" sets 9 and 5, while "9:05:00" splits into three parts and changes
        // nothing. A bad hour sets nothing, but "9:xx" sets the hour before the minute fails to
        // parse, so the hour stays changed.
        String[] parts = time.split(":");
        if (parts.length == 2) {
            try {
                picker.setHour(Integer.parseInt(parts[0].trim()));
                picker.setMinute(Integer.parseInt(parts[1].trim()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }
}
