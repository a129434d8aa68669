package com.lorlanex.android.platform.adapter;

import android.view.View;

/**
 * A list row's holder; binds like BaseViewHolder2.
 */
public class ListItemViewHolder<T> extends BaseViewHolder2<T> {

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
