package com.lorlanex.android.base.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of a module row (M) showing its data (D). */
public class BaseModuleViewHolder<D, M extends ModuleItem<D>> extends RecyclerView.ViewHolder {

    public BaseModuleViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, M model, int position) {
    }
}
