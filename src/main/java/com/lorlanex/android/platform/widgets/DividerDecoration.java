package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A thin divider between the items of a list, in the list's orientation. */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
