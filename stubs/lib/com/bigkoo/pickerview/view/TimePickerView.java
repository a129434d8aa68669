// Stand-in for the date-picker of the picker library (Android-PickerView), which no Maven registry serves.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with the caller's own layout (its buttons call returnData and dismiss) over a date
 * wheel limited to a range; returnData hands the picked date to the listener.
 */
public class TimePickerView {
    /** Called with the picked date. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Wires the buttons of the custom layout. */
    public interface CustomListener {
        void customLayout(View v);
    }

    private final Dialog dialog;
    private final DatePicker datePicker;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, Calendar date, Calendar start, Calendar end, int layoutRes,
                          CustomListener custom, OnTimeSelectListener listener) {
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View bar = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(bar);
        datePicker = new DatePicker(context);
        datePicker.setMinDate(start.getTimeInMillis());
        datePicker.setMaxDate(end.getTimeInMillis());
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        custom.customLayout(bar);
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        listener.onTimeSelect(picked.getTime(), datePicker);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
