package com.lorlanex.android.platform.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A view holder that the adapters hand the item to bind. A holder overrides the form it needs;
 * the fuller forms fall back to the shorter ones.
 */
public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {

    protected int position;

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public void onBindViewHolder(Context context, T t) {
    }

    public void onBindViewHolder(Context context, T t, int position) {
        onPosition(position);
        onBindViewHolder(context, t);
    }

    /**
     * A partial update with the adapter's payloads; by default the whole item is bound again.
     */
    public void onBindViewHolder(Context context, T t, List<Object> payloads, int position) {
        onBindViewHolder(context, t, position);
    }

    public void onPosition(int position) {
        this.position = position;
    }
}
