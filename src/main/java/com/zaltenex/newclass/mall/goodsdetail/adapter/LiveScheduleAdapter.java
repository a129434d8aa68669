/*
 * Shows a list of live-schedule entries, one title per row. It reuses the lesson row layout and
 * binds only the title text from each TabScheduleLiveDetailBean.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.TabScheduleLiveDetailBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import res.R;

public class LiveScheduleAdapter extends AbstractBaseRecycleViewAdapter<TabScheduleLiveDetailBean> {

    public LiveScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveScheduleViewHolder viewHolder = (LiveScheduleViewHolder) holder;
        TabScheduleLiveDetailBean item = getItem(position);
        viewHolder.titleView.setText(item.title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        // Uses the same item_lesson layout as the lesson list. The preview tag and button in that
        // layout are never set here, so they keep the state the layout gives them.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_lesson, parent, false);
        return new LiveScheduleViewHolder(view);
    }

    public class LiveScheduleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public LiveScheduleViewHolder(View itemView) {
            super(itemView);

            // Only the title view is looked up, because it is the only one bound.
            titleView = itemView.findViewById(R.id.lesson_title);
        }
    }
}
