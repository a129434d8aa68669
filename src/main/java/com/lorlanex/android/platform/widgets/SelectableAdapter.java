/*
 * Holds rows of models whose item info carries a checked flag, and lets a tap toggle that flag.
 * Each row's BaseViewHolder2 binds it first. The adapter then hooks the tap onto the view that
 * getSelectViewId names, or onto the whole row when that view is absent. Mode 1 unchecks every row
 * before checking the tapped one, and any other mode value leaves the others as they are.
 * getSelectItems reads the flags back in list order.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.model.BaseItemInfo;
import com.lorlanex.android.platform.model.BaseModel;
import com.lorlanex.android.platform.model.CouponModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose items are checked by a tap on the view getSelectViewId names: in select mode 1 one
 * item at a time, in mode 2 any number.
 */
public abstract class SelectableAdapter<M extends CouponModel, T extends BaseItemInfo>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSelectionChangedListener<T> {
        void onSelectionChanged(T value);
    }

    protected final Context context;
    private final List<M> data = new ArrayList<>();
    private int selectMode = 1;
    private OnSelectionChangedListener<T> listener;

    public SelectableAdapter(Context context) {
        this.context = context;
    }

    public abstract int getSelectViewId();

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Appends to the rows already held, so call clearData first to replace them. Neither method
     * notifies the adapter.
     */
    public void setData(List<M> list) {
        data.addAll(list);
    }

    public void clearData() {
        data.clear();
    }

    @SuppressWarnings("unchecked")
    private T item(int position) {
        // Each model is reached as a BaseModel of T to get at its item info.
        return ((BaseModel<T>) data.get(position)).getItemInfo();
    }

    /** The checked items, in list order. */
    public List<T> getSelectItems() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (item(i).isChecked()) {
                list.add(item(i));
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder2<M>) holder).onBindViewHolder(context, data.get(position), position);
        View target = holder.itemView.findViewById(getSelectViewId());
        (target == null ? holder.itemView : target).setOnClickListener(v -> {
            // Uses the holder's current position rather than the bound one, so a row that has
            // moved since binding still toggles the right item. A holder that is no longer bound
            // is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            T value = item(pos);
            boolean check = !value.isChecked();
            // Only a check clears the others, so unchecking the one checked row in mode 1 leaves
            // no row checked.
            if (check && selectMode == 1) {
                for (int i = 0; i < data.size(); i++) {
                    item(i).setChecked(false);
                }
            }
            value.setChecked(check);
            // Redraws every row, because mode 1 may have unchecked rows other than the tapped one.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectionChanged(value);
            }
        });
    }
}
