package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveItem;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;

/**
 * One live in a list: its theme, start time and teacher, and its subscribe button. A tap on the
 * row opens the live, a tap on the button subscribes; both go to the item's callback.
 */
public class LiveItemViewHolder extends BaseViewHolder2<LiveItem> {

    /** What a live item's taps do. */
    public interface LiveItemCallback {

        void onSubscribeClick(GoodsLiveDetailBean detail);

        default void onLiveClick(GoodsLiveDetailBean detail) {
        }

        /** A tap on the row: opens the live. */
        default void onItemClick(GoodsLiveDetailBean detail) {
            onLiveClick(detail);
        }
    }

    private final TextView themeView;
    private final TextView infoView;
    private final Button subscribeButton;
    private final String timeFormat;

    /** withDate: the row gives the day as well as the time (lists without date headers). */
    public LiveItemViewHolder(ViewGroup parent, boolean withDate) {
        super(new LinearLayout(parent.getContext()));
        LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 24, 32, 24);
        themeView = new TextView(parent.getContext());
        infoView = new TextView(parent.getContext());
        subscribeButton = new Button(parent.getContext());
        row.addView(themeView);
        row.addView(infoView);
        row.addView(subscribeButton);
        timeFormat = withDate ? "M月d日 HH:mm" : "HH:mm";
    }

    @Override
    public void onBindViewHolder(Context context, LiveItem item) {
        GoodsLiveDetailBean live = item.getBean();
        themeView.setText(live.liveTheme);
        infoView.setText(DateFormat.format(timeFormat, live.startTime)
                + (live.teacherName == null ? "" : "  " + live.teacherName));
        subscribeButton.setText(live.isSubscribe() ? "已预约" : "预约");
        subscribeButton.setEnabled(!live.isSubscribe());
        itemView.setOnClickListener(v -> {
            if (item.getListener() != null) {
                item.getListener().onItemClick(live);
            }
        });
        subscribeButton.setOnClickListener(v -> {
            if (item.getListener() != null) {
                item.getListener().onSubscribeClick(live);
            }
        });
    }
}
