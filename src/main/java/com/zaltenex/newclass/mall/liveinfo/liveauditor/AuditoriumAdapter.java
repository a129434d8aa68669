/*
 * Turns the base adapter's CouponModel items into two kinds of rows. Items of type
 * DateHeaderItem.TYPE get a plain TextView holder that shows the header's title. Every other type
 * gets a LiveItemViewHolder, which is given recommendMode as it is created.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.examchannel.viewholder.LiveItemViewHolder;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter;

/**
 * The live lists' adapter: lives under day headers, or, in recommend mode, lives alone, each
 * giving its day.
 */
public class AuditoriumAdapter extends TypedRecycleViewAdapter<CouponModel> {

    /**
     * Read only in onCreateViewHolder, so it must be set before the list creates its holders.
     * Holders already made keep the mode they were built with.
     */
    private boolean recommendMode;

    public AuditoriumAdapter(Context context) {
        super(context);
    }

    public void setRecommendMode(boolean recommendMode) {
        this.recommendMode = recommendMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == DateHeaderItem.TYPE) {
            return new BaseViewHolder2<DateHeaderItem>(new TextView(parent.getContext())) {
                @Override
                public void onBindViewHolder(Context context, DateHeaderItem item) {
                    ((TextView) itemView).setText(item.getTitle());
                }
            };
        }
        // Every type other than 2 lands here, LiveItem.TYPE 1 included.
        return new LiveItemViewHolder(parent, recommendMode);
    }
}
