// Stand-in for the option-picker library (Android-PickerView), which no Maven registry serves.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A dialog of three linked wheels: the second lists the children of the first's pick, the third
 * those of the second's. OK hands the three indexes to the listener.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private AlertDialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] labels = new String[Math.max(1, items == null ? 0 : items.size())];
        labels[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
    }

    private void refill(int from) {
        int a = wheels[0].getValue();
        if (from <= 1) {
            fill(wheels[1], options2 == null || options2.isEmpty() ? null : options2.get(a));
        }
        int b = wheels[1].getValue();
        fill(wheels[2], options3 == null || options3.isEmpty() || options3.get(a).isEmpty() ? null : options3.get(a).get(b));
    }

    /**
     * Each call builds fresh wheels that start at index 0, so an earlier pick is not kept between
     * shows, unlike the library's picker, which keeps its wheels and their positions from one show
     * to the next.
     */
    public void show() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(wheels[0], options1);
        refill(1);
        wheels[0].setOnValueChangedListener((w, o, n) -> refill(1));
        wheels[1].setOnValueChangedListener((w, o, n) -> refill(2));
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(row)
                .setPositiveButton("确定", (d, which) -> listener.onOptionsSelect(
                        wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), row))
                .setNegativeButton("取消", null)
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
