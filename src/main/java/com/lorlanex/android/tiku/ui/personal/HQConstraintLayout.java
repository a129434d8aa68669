package com.lorlanex.android.tiku.ui.personal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The "me" page's top bar; it tells its listener when the bar becomes active (shown over the
 * page) or not.
 */
public class HQConstraintLayout extends ConstraintLayout {

    public interface OnTopBarShowListener {
        void onTopBarShow(boolean active);
    }

    private OnTopBarShowListener onTopBarShowListener;

    public HQConstraintLayout(Context context) {
        super(context);
    }

    public HQConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTopBarShowListener(OnTopBarShowListener listener) {
        this.onTopBarShowListener = listener;
    }
}
