/*
 * Draws its segments left to right in one pass, splitting the width evenly after taking out a 2dp
 * gap between neighbours. setSegments replaces the list and redraws.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A bar split into equal segments with a small gap between them, each in its own colour. */
public class SimpleSegmentedBarView extends View {
    private final List<SegmentItem> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleSegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegments(List<SegmentItem> items) {
        segments.clear();
        segments.addAll(items);
        invalidate();
    }

    public List<SegmentItem> getSegments() {
        // Returns the live list; changing it directly skips invalidate, so nothing redraws until
        // something else invalidates the view.
        return segments;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (segments.isEmpty()) return;
        float gap = getResources().getDisplayMetrics().density * 2;
        // With a width of 300px, density 2 and three segments, the gap is 4px and each segment is
        // (300 - 8) / 3 = 97.33px wide, starting at 0, 101.33 and 202.67. The empty check above
        // also keeps this line from dividing by zero.
        float width = (getWidth() - gap * (segments.size() - 1)) / segments.size();
        for (int i = 0; i < segments.size(); i++) {
            SegmentItem item = segments.get(i);
            paint.setColor(item.empty ? item.emptyColor : item.filledColor);
            float left = i * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
        }
    }
}
