/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by the registries
 * reached here): the members the app calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnTwoLevelListener;

/** A header that opens a second floor when pulled past floorRate times its height, if enabled. */
public class TwoLevelHeader extends InternalAbstract implements RefreshHeader {
    protected boolean mEnableTwoLevel = true;
    protected boolean mEnablePullToCloseTwoLevel = true;
    protected float mFloorRate = 1.9f;
    protected OnTwoLevelListener mTwoLevelListener;

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setEnablePullToCloseTwoLevel(boolean enabled) {
        mEnablePullToCloseTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setFloorRate(float rate) {
        mFloorRate = rate;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    /** Opens the second floor, if enabled and the listener agrees. */
    public boolean openTwoLevel() {
        SmartRefreshLayout layout = refreshLayout();
        return mEnableTwoLevel && layout != null && layout.openTwoLevel(mTwoLevelListener);
    }

    /** Closes the second floor. */
    public TwoLevelHeader finishTwoLevel() {
        SmartRefreshLayout layout = refreshLayout();
        if (layout != null) {
            layout.finishTwoLevel();
        }
        return this;
    }

    private SmartRefreshLayout refreshLayout() {
        ViewParent parent = getParent();
        return parent instanceof SmartRefreshLayout ? (SmartRefreshLayout) parent : null;
    }
}
