/*
 * Shows CouponModel entries, each picking its own view type through type(). Creation and binding
 * both first go through the base class's no-more holder handling. Any other holder is bound as a
 * BaseViewHolder2, which gets the model and then its position.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class PlatformModelAdapter extends AbstractBaseRecycleViewAdapter<CouponModel> {

    public PlatformModelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Each model reports its own view type.
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders the base class treats as no-more rows are handled there and return early, before
        // the cast below.
        if (handleNoMoreViewHolder(holder)) return;

        BaseViewHolder2 list2Holder = (BaseViewHolder2) holder;
        CouponModel couponModel = getItem(position);
        list2Holder.onBindViewHolder(mContext, couponModel);
        list2Holder.onPosition(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
         // The only holders produced here come from the base class's lookup for this view type.
         viewHolder = getNoMoreViewHolderByType(parent, viewType);
         if (viewHolder != null) return viewHolder;
         return null;
    }

}
