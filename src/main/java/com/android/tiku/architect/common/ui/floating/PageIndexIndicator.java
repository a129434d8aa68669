/*
 * A horizontal row of two text views showing the current page and "/total". The total has to be
 * set before the current index, because setCurrentIndex ignores any value above the stored total.
 */
package com.android.tiku.architect.common.ui.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageIndexIndicator extends LinearLayout {
    private final String BACKSLASH = "/";
    private TextView mTvCurrent;
    private TextView mTvTotal;
    /**
     * Starts at -1, so until setTotalPage runs every current index of 0 or more is rejected.
     */
    private int mTotal = -1;
    private int mCurrent = -1;

    public PageIndexIndicator(Context context) {
        super(context);
        init(context);
    }

    public PageIndexIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndexIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.library_widget_page_indicator, this, true);
        mTvCurrent = (TextView) findViewById(R.id.tv_current);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        setOrientation(HORIZONTAL);
    }

    public void setCurrentIndex(int current) {
        // Example: with a total of 5, an index of 6 is ignored. An index equal to the one already
        // shown is skipped, which avoids a redundant setText.
        if (current > mTotal || current == mCurrent) {
            return;
        }
        mCurrent = current;
        mTvCurrent.setText(String.valueOf(current));
    }

    public void setTotalPage(int total) {
        // Zero or negative totals are ignored and the previous total is kept.
        if (total <= 0) {
            return;
        }
        mTotal = total;
        // A total of 12 is shown as "/12".
        mTvTotal.setText(BACKSLASH + total);
    }

    public void reset() {
        // Only the counters are zeroed and the texts stay as they were. The next setCurrentIndex
        // is ignored until setTotalPage raises the total again.
        mCurrent = mTotal = 0;
    }
}
