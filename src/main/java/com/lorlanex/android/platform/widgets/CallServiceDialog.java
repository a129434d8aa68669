package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.model.ButtonItem;

import java.util.List;

/**
 * An action sheet: the items as a list of buttons at the bottom of the screen; a tap hands the
 * item and its position to the listener.
 */
public class CallServiceDialog<T extends ButtonItem> extends ListDialog<T> {

    public CallServiceDialog(@NonNull Context context) {
        super(context);
    }

    public void setItems(List<T> items) {
        setData2(items);
    }

    public void showDialog() {
        showAtBottom();
    }

    public interface OnItemClickListener extends ListDialog.OnItemClickListener {
    }
}
