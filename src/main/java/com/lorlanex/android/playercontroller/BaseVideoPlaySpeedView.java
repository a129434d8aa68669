package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The players' speed panel: one row per speed of PlaybackSpeed, the current one marked; a tap
 * tells the listener the speed and its label. Speeds above 2x only where the player supports them.
 */
public abstract class BaseVideoPlaySpeedView extends LinearLayout {
    /** The speed before a long press switched to 2x, restored when it ends. */
    public static float lastPlaySpeed = 1f;

    private OnSpeedItemClickListener listener;
    private boolean supportMoreThanTwoSpeed;

    public BaseVideoPlaySpeedView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setId(R.id.speed_layout);
        buildRows();
    }

    public void setOnCourseVideoSpeedItemClickListener(OnSpeedItemClickListener listener) {
        this.listener = listener;
    }

    public void setSupportMoreThanTwoSpeed(boolean support) {
        supportMoreThanTwoSpeed = support;
        buildRows();
    }

    /** Marks the row of the speed at this index of PlaybackSpeed's options. */
    public void setCurrentSelectedView(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.rgb(0x2b, 0x8c, 0xff) : Color.WHITE);
        }
    }

    private void buildRows() {
        removeAllViews();
        for (Pair<Float, String> option : PlaybackSpeed.SPEED_OPTIONS) {
            if (option.first > 2f && !supportMoreThanTwoSpeed) {
                break;
            }
            TextView row = new TextView(getContext());
            row.setText(option.second);
            row.setTextColor(Color.WHITE);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 24, 0, 24);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSpeedItemClick(option.first, option.second);
                }
            });
            addView(row);
        }
    }

    public interface OnSpeedItemClickListener {
        void onSpeedItemClick(float rate, String label);
    }
}
