/*
 * RecyclerView adapter for the live sessions of an online class. It relies on
 * AbstractBaseRecycleViewAdapter for the context and getItem. Each row shows the session title, a
 * duration built from the start and end times, and an action button. The button's background,
 * text, colour, enabled state and status number all come from comparing the current time with the
 * session's times. One click listener is shared by all buttons. It tells rows apart by the item
 * stored as the button's plain tag and by the status number stored under the key
 * R.id.action_button.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.AbstractBaseRecycleViewAdapter;
import com.android.tiku.architect.model.OnLiveClassDetail;
import com.android.tiku.architect.utils.ChannelHelper;
import com.android.tiku.architect.utils.DateUtils;
import com.android.tiku.architect.utils.Utils;

public class MyOnlineCourseDetailAdapter extends
        AbstractBaseRecycleViewAdapter<OnLiveClassDetail.LiveClassBean> {

    /**
     * Read on every bind, so rows that were bound before setButtonClickListener keep the listener
     * they already had.
     */
    private View.OnClickListener buttonClickListener;

    public MyOnlineCourseDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.list_item_my_online_course, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        OnLiveClassDetail.LiveClassBean item = getItem(position);

        viewHolder.actionButton.setOnClickListener(buttonClickListener);
        // A null or empty title falls back to a fixed placeholder text.
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.titleView.setText(item.title);
        } else {
            viewHolder.titleView.setText("暂无主题");
        }
        viewHolder.durationView.setText(DateUtils.getClassDuration(item.start_time,
                item.end_time));

        // The plain tag holds the session item and the keyed tag holds the status number, so a
        // click handler can read both from the button.
        viewHolder.actionButton.setTag(item);
        // 设置按钮状态
        long currentTime = System.currentTimeMillis(); //当前时间毫秒
        // A session starting today always gets the live-state button (status 2), without checking
        // the start or end window.
        boolean isToday = Utils.isToday(item.start_time);
        if (isToday) {
            viewHolder.actionButton.setBackgroundResource(R.drawable.shape_btn_normal);
            viewHolder.actionButton.setText("进入直播");
            viewHolder.actionButton.setTextColor(Color.WHITE);
            viewHolder.actionButton.setTag(R.id.action_button, 2);
            viewHolder.actionButton.setEnabled(true);
        } else {
            // For other days the button shows one of three states, based on ChannelHelper's start
            // and end bounds: before the start it is grey and disabled (status 1); after the end
            // it is yellow and enabled (status 3); otherwise it shows the live state (status 2).
            // For example, a session from yesterday that has already ended gets status 3.
            if (currentTime < ChannelHelper.getLiveStartTime(item.start_time)) {
                //即将开始，则灰色
                viewHolder.actionButton.setBackgroundResource(R.drawable.shape_btn_gray);
                viewHolder.actionButton.setText("即将开始");
                viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.color_button_blue));
                viewHolder.actionButton.setEnabled(false);
                viewHolder.actionButton.setTag(R.id.action_button, 1);
            } else if (currentTime > ChannelHelper.getLiveEndTime(item.end_time)) {
                //已经结束，橘黄色
                viewHolder.actionButton.setBackgroundResource(R.drawable.shape_btn_yellow);
                viewHolder.actionButton.setText("已结束");
                viewHolder.actionButton.setTextColor(Color.parseColor("#333333"));
                viewHolder.actionButton.setEnabled(true);
                viewHolder.actionButton.setTag(R.id.action_button, 3);
            } else {
                //进行中，蓝色
                viewHolder.actionButton.setBackgroundResource(R.drawable.shape_btn_normal);
                viewHolder.actionButton.setText("进入直播");
                viewHolder.actionButton.setTextColor(Color.WHITE);
                viewHolder.actionButton.setTag(R.id.action_button, 2);
                viewHolder.actionButton.setEnabled(true);
            }
        }
    }

    public void setButtonClickListener(View.OnClickListener l) {
        this.buttonClickListener = l;
    }

    /**
     * Looks up the title, action button and duration views once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView actionButton;
        TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_class_name);
            actionButton = (TextView) itemView.findViewById(R.id.action_button);
            durationView = (TextView) itemView
                    .findViewById(R.id.tv_class_timer);
        }
    }
}
