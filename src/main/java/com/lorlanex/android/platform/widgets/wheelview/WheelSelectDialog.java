/*
 * Builds a dialog with no title in code. The constructor turns each item into its String.valueOf
 * text, loads the texts into a NumberPicker indexed from 0, and adds a confirm button below it.
 * Confirm passes the wheel's index to the listener and always dismisses the dialog.
 */
package com.lorlanex.android.platform.widgets.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/** A dialog with one wheel over the items (their text); the confirm button hands on the chosen index. */
public class WheelSelectDialog<T> extends Dialog {

    public interface OnSelectListener {
        void onSelect(int position);
    }

    private final NumberPicker wheel;
    private OnSelectListener listener;

    public WheelSelectDialog(Context context, List<T> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        // With no items the range stays 0..0 and no displayed values are set, so the wheel still
        // has a valid range.
        wheel.setMaxValue(Math.max(names.length - 1, 0));
        wheel.setDisplayedValues(names.length == 0 ? null : names);
        // Keeps the picker's inner text field from taking focus, so values are chosen by scrolling
        // only.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            // An empty list never reaches the listener, though the dialog still closes.
            if (listener != null && names.length > 0) {
                listener.onSelect(wheel.getValue());
            }
            dismiss();
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(wheel);
        root.addView(confirm);
        setContentView(root);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setSelectedIndex(int index) {
        wheel.setValue(index);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
