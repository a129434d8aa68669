/*
 * Pairs a title TextView and arrow ImageView with a FilterView and exposes them as a Checkable.
 * Checking colours the title with checkedColor, shows the up arrow and calls FilterView.in();
 * unchecking reverses this with normalColor, the down arrow and out(). setExpandable(false) makes
 * both setChecked and toggle do nothing and hides the arrow. setFilterView must come before the
 * first check while the menu is expandable.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanex.android.platform.R;

/** A drop-down menu's title: its text and arrow; checking it opens the filter view under it. */
public class DropDownMenu implements Checkable {


    private boolean available = true;
    private TextView mTv;
    private ImageView mIv;

    private FilterView mFilterView;
    private boolean mIsChecked;
    private Context context;
    private int checkedColor;
    private int normalColor;

    public DropDownMenu(Context context, TextView tv, ImageView iv) {
        // Both views are required, because every state change writes to both.
        if (iv == null || tv == null) {
            throw new RuntimeException("cant null");
        }
        mTv = tv;
        mIv = iv;
        this.context = context;
    }


    public void setFilterView(final FilterView mFilterView) {
        this.mFilterView = mFilterView;
        this.mFilterView.setOnAnimationStartListener(new FilterView.OnAnimationStartListener() {
            @Override
            public void onMoveIn(View v) {
            }

            @Override
            public void onMoveOut(View v) {
            }
        });
    }


    public void setTitle(CharSequence text) {
        mTv.setText(text);


    }

    @Override
    public void setChecked(boolean checked) {

        Log.w("test_8", "--->available="+available);

        // When not expandable, the call is dropped and mIsChecked keeps its old value.
        if (available) {
            // Checking or unchecking an expandable menu with no filter view fails fast.
            if (mFilterView == null) {
                throw new RuntimeException("cant null");
            }

            if (checked) {
                mIsChecked = true;
                mTv.setTextColor(checkedColor);
                mIv.setImageResource(R.mipmap.arrow_up);
                mFilterView.in();
            } else {
                mIsChecked = false;
                mTv.setTextColor(normalColor);
                mIv.setImageResource(R.mipmap.arrow_down);
                mFilterView.out();
            }
        }
    }

    @Override
    public boolean isChecked() {

        return mIsChecked;
    }

    @Override
    public void toggle() {
        if (available) {
            // While the filter view is busy, a toggle is ignored so a quick second tap cannot
            // reverse a running move. Direct setChecked calls skip this check.
            if (mFilterView.isWorking()) return;
            setChecked(!mIsChecked);
        }

    }

    public void setExpandable(boolean available) {
        this.available = available;
        // Only the arrow changes here; an open filter view stays open.
        if (available) {
            mIv.setVisibility(View.VISIBLE);
        } else {
            mIv.setVisibility(View.GONE);
        }

    }


    /**
     * Applied only at the next setChecked(true), while setNormalColor also recolours the title at
     * once. Both colours stay 0, which is fully transparent ARGB, until they are set.
     */
    public void setCheckedColor(int color) {
        checkedColor = color;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        mTv.setTextColor(color);
    }
}
