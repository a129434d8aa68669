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

    /** Binds the row with where it stands in its section of sectionLength rows. */
    public void bindWithSection(Object data, int position, int sectionPosition, boolean sectionFirst,
            boolean sectionLast, int sectionLength) {
        bind(data, position, sectionPosition, sectionFirst, sectionLast);
    }

    public void bind(Object data, int position, int sectionPosition, boolean sectionFirst, boolean sectionLast) {
        bind(data);
    }

    /** Binds the row at position of the list, listPosition within its section. */
    public void onBind(Object data, int position, int listPosition) {
        bind(data);
    }
}
