/*
 * Adapter for CouponModel lists where each model's type() becomes its view type. Every holder is
 * cast to BaseViewHolder2, given the model and then its position, so holders of another class make
 * binding throw ClassCastException.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.model.CouponModel;

public abstract class SingleTypeAdapter extends AbstractBaseRecycleViewAdapter<CouponModel> {

    public SingleTypeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The model type is used as the view type as is, so each type must match one the subclass
        // creates holders for.
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder2) holder).onBindViewHolder(mContext, getItem(position));
        ((BaseViewHolder2) holder).onPosition(position);
    }
}
