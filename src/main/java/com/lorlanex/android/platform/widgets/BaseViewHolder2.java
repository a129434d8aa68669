package com.lorlanex.android.platform.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder bound with an item of any type.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public void bind(Object data) {
    }

    /** Binds the row at position of the list, listPosition within its section. */
    public void onBind(Object data, int position, int listPosition) {
        bind(data);
    }
}
