package com.lorlanex.android.tiku.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.model.ButtonItem;
import com.lorlanex.android.platform.widgets.ListDialog2;

/**
 * The question bank's list dialog: a ListDialog2 (title, message, one row per button).
 */
public class TikuCommonListDialog<T extends ButtonItem> extends ListDialog2<T> {

    public TikuCommonListDialog(@NonNull Context context) {
        super(context);
    }
}
