package com.lorlanex.android.platform.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of a row view that its adapter binds itself.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
