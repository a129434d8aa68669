/*
 * Builds a vertical column of up to three tappable text rows, one for each quality whose URL is
 * non-empty, always in the order ultra, high, standard. Each call to setDefinitionData clears the
 * column and builds it again. The row whose quality equals current is drawn blue and marked
 * selected. A tap reports that row's quality constant to the listener.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The course player's definition panel: a row for each definition the lesson has a URL for
 * (ultra, high, standard), the current one marked; a tap tells the listener which.
 */
public class CourseVideoDefinitionView extends LinearLayout {
    private OnDefinitionClickListener listener;

    public CourseVideoDefinitionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setId(R.id.definition_layout);
    }

    public void setOnCourseVideoDefinitionClickListener(OnDefinitionClickListener listener) {
        this.listener = listener;
    }

    public void setDefinitionData(String highUrl, String middleUrl, String standUrl, int current) {
        // Without this, repeated calls would stack new rows under the old ones.
        removeAllViews();
        addRow(VideoQuality.QUALITY_ULTRA, highUrl, current);
        addRow(VideoQuality.QUALITY_HIGH, middleUrl, current);
        addRow(VideoQuality.QUALITY_STANDARD, standUrl, current);
    }

    private void addRow(int quality, String url, int current) {
        // A null or empty URL gives no row, so with three empty URLs the panel is left empty.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TextView row = new TextView(getContext());
        row.setText(VideoQuality.getQualityName(quality));
        row.setTextColor(quality == current ? Color.rgb(0x2b, 0x8c, 0xff) : Color.WHITE);
        row.setSelected(quality == current);
        row.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp.
        row.setPadding(0, 24, 0, 24);
        row.setOnClickListener(v -> {
            // The listener is read when the tap happens, so it may be set after the rows are
            // built. A null listener makes the tap do nothing.
            if (listener != null) {
                listener.onDefinitionClick(quality);
            }
        });
        addView(row);
    }

    public interface OnDefinitionClickListener {
        void onDefinitionClick(int clarity);
    }
}
