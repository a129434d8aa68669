/*
 * Base list adapter over ModuleItem rows: subclasses create the holders, and binding passes each
 * row with the context and position to its BaseModuleViewHolder.
 */
package com.lorlanex.android.base.module.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of module rows; each row is bound by its BaseModuleViewHolder. */
public abstract class BaseModuleAdapter<T extends ModuleItem<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final List<T> mItems = new ArrayList<>();

    public BaseModuleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Notifies only the new range: with 3 rows, adding 2 reports positions 3 and 4.
     */
    public void addItems(List<T> items) {
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Every holder from onCreateViewHolder must be a BaseModuleViewHolder, or the cast throws.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseModuleViewHolder) holder).bind(mContext, mItems.get(position), position);
    }
}
