/*
 * Connects the title views, tab layout and pager of HistoryTestExamActivity to layout views by id,
 * and clears them on unbind. It uses the support-library TabLayout and ViewPager types, so the
 * bound views must be of those classes or the lookup throws.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class HistoryTestExamActivity_ViewBinding implements Unbinder {
  private HistoryTestExamActivity target;

  @UiThread
  public HistoryTestExamActivity_ViewBinding(HistoryTestExamActivity target, View source) {
    this.target = target;

    // The arrow title and middle title are both TextViews; a wrong id or type raises an error
    // naming the field.
    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTestExamActivity target = this.target;
    // Only one unbind succeeds; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
