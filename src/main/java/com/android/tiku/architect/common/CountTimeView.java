/*
 * Compound view that inflates a minute and a second text field into itself and shows a time as
 * two-digit minutes and seconds.
 */
package com.android.tiku.architect.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;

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

    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_count_time, this, /* attachToRoot */ true);
        minuteView = (TextView) findViewById(R.id.minute);
        secondView = (TextView) findViewById(R.id.second);
    }

    /**
     * The argument is divided by 1000 first, so it is read as milliseconds, and whole hours are
     * then dropped. Example: 3,725,000 gives 3725 s, 3725 % 3600 = 125, so 2 minutes 5 seconds,
     * shown as 02 and 05.
     */
    public void setTime(long seconds) {
        seconds = seconds / 1000;
        long totalSeconds = seconds % 3600;
        int minutes = (int) (totalSeconds / 60);
        int second = (int) (totalSeconds % 60);
        minuteView.setText(formatTwoDigits(minutes));
        secondView.setText(formatTwoDigits(second));
    }

    private String formatTwoDigits(int num) {
        // Pads only 0 to 9; a negative value such as -5 stays -5.
        return (num >= 0 && num < 10) ? "0" + Integer.toString(num) : (num + "");
    }
}
