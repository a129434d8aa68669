/*
 * Shows a duration as two zero-padded fields, minutes and seconds, inflated from its own layout
 * whichever constructor the view system uses.
 */
package com.lorlanex.android.tiku.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

public class CountTimeView extends RelativeLayout {

    private TextView minuteView;
    private TextView secondView;

    public CountTimeView(Context context) {
        super(context);
        initViews();
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_count_time_view, this, true);

        minuteView = findViewById(R.id.minute);
        secondView = findViewById(R.id.second);
    }

    private String formatTwoDigits(int value) {
        return String.format("%02d", value);
    }

    /**
     * Whole hours are dropped before splitting: 3,725,000 ms is 3725 s, 3725 % 3600 leaves 125 s,
     * and the fields show 02 and 05. Leftover milliseconds are truncated, so 59,999 ms shows
     * 00:59.
     */
    public void setTime(long timeInMillis) {
        long totalSecond = timeInMillis / 1000;
        long leftSeconds = totalSecond % 3600;
        long minute = leftSeconds / 60;
        long second = leftSeconds % 60;

        minuteView.setText(formatTwoDigits((int) minute));
        secondView.setText(formatTwoDigits((int) second));
    }

}
