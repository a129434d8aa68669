/*
 * Connects MyCourseFragment's pager and tab fields to views in its layout in the constructor, and
 * sets them to null in unbind. A second unbind throws, because the first one clears the saved
 * fragment reference.
 */
package com.android.tiku.architect.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.common.widgets.tablayout.TabLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
    private MyCourseFragment fragment;

    @UiThread
    public MyCourseFragment_ViewBinding(MyCourseFragment myCourseFragment, View view) {
        this.fragment = myCourseFragment;
        // Each lookup throws, naming the field, if the id is missing under the root view or the
        // view is of another class.
        myCourseFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        myCourseFragment.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourseFragment myCourseFragment = this.fragment;
        if (myCourseFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        myCourseFragment.mViewPager = null;
        myCourseFragment.mTabLayout = null;
    }
}
