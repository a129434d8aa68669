/*
 * A tappable row with a text label on the left and a check box on the right. init inflates the row
 * layout into itself and makes the row its own click listener, so a tap anywhere on it toggles the
 * box and reports the new state to an optional listener. setRes fills in the text and optional
 * icons, and every click is passed to SensorsData click tracking whether or not a listener is set.
 */
package com.lorlanex.android.tiku.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class QRItemLayout extends RelativeLayout implements View.OnClickListener {
    private TextView mTvLeft;
    private CheckBox mChkTvRight;

    private OnCheckedChange mOnCheckedChange;

    public QRItemLayout(Context context) {
        super(context);

        init();
    }

    public QRItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public QRItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.qr_item_layout, this);

        mTvLeft = (TextView) findViewById(R.id.tv_qr_item_left);
        mChkTvRight = (CheckBox) findViewById(R.id.chk_qr_item_right);

        setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The state is read before flipping, so the listener gets the new value: an unchecked box
        // becomes checked and onChecked(true) is called.
        boolean isChecked = mChkTvRight.isChecked();
        mChkTvRight.setChecked(!isChecked);
        // Tracking is called on both paths so a click is recorded even with no listener set.
        if (mOnCheckedChange == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        mOnCheckedChange.onChecked(!isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnCheckedChange {
        void onChecked(boolean isChecked);
    }

    public void setOnCheckedChange(OnCheckedChange onCheckedChange) {
        mOnCheckedChange = onCheckedChange;
    }

    /**
     * Null text becomes empty, and icon ids are applied only when greater than 0, so passing 0
     * keeps the current drawables.
     */
    public void setRes(String text, int leftIcon, int chkIcon) {
        if (text == null) {
            text = "";
        }
        mTvLeft.setText(text);
        if (leftIcon > 0) {
            Drawable drawableLeft = getResources().getDrawable(leftIcon);
            // setCompoundDrawables draws nothing without bounds, so bounds are set to the
            // drawable's intrinsic size first.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft
                    .getIntrinsicHeight());
            mTvLeft.setCompoundDrawables(drawableLeft, null, null, null);
        }

        if (chkIcon > 0) {
            mChkTvRight.setButtonDrawable(chkIcon);
        }
    }

}
