/*
 * Adapter for CouponModel subtypes where each item's type() is its view type. It binds items to
 * BaseViewHolder2 or ListItemViewHolder holders and passes partial-refresh payloads to them. It
 * can also remove a contiguous run of items of one type.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.adapter.ListItemViewHolder;
import com.lorlanex.android.platform.model.CouponModel;

import java.util.List;

public abstract class TypedRecycleViewAdapter<V extends CouponModel> extends AbstractBaseRecycleViewAdapter<V> {

    public TypedRecycleViewAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the base view type instead of calling type() on it.
        if (getItem(position) == null) return super.getItemViewType(position);
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        // Holders of neither class are left unbound.
        if (holder instanceof BaseViewHolder2) {
            ((BaseViewHolder2) holder).onBindViewHolder(mContext, getItem(position), position);
        } else if (holder instanceof ListItemViewHolder) {
            ((ListItemViewHolder) holder).onBindViewHolder(mContext, getItem(position), position);
        }
    }

    /**
     * Removes only the first run of the given type; later items of that type after a gap stay. For
     * types [1,2,2,3,2] and type 2, start=1 and end=2, so positions 1 to 2 go.
     */
    public void removeRangeByType(int type){
        int start = -1;
        int end = -1;
        for (int i = 0 ; i< getDatas().size();i++){
            if (getItem(i).type() == type){
                if (start<0){
                    start = i;
                }
            }else {
                if (start >= 0 && end < 0)
                    end = i - 1;
            }
        }
        if (start >= 0){
            // With no other type after the run, it extends to the last item.
            if (end < 0) end = getDatas().size() - 1;
            removeRangeData(start,end);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind, so the two-argument path runs; otherwise the payloads
        // go to the holder for a partial update.
        if (payloads.isEmpty()) {
            // 如果没有部分刷新的参数，则进行全部刷新
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof BaseViewHolder2) {
                ((BaseViewHolder2) holder).onBindViewHolder(mContext, getItem(position), payloads, position);
            } else if (holder instanceof ListItemViewHolder) {
                ((ListItemViewHolder) holder).onBindViewHolder(mContext, getItem(position), payloads, position);
            }
        }
    }

}
