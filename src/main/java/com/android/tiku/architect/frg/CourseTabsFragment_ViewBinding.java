/*
 * Binds the four views of CourseTabsFragment by id when created and clears them again in unbind.
 * Each lookup is required, so a layout lacking one of these ids or holding a view of another type
 * fails with an exception at bind time.
 */
package com.android.tiku.architect.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class CourseTabsFragment_ViewBinding implements Unbinder {
  private CourseTabsFragment target;

  @UiThread
  public CourseTabsFragment_ViewBinding(CourseTabsFragment target, View source) {
    this.target = target;

    target.tabParentView = Utils.findRequiredViewAsType(source, R.id.tabParentView, "field 'tabParentView'", LinearLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", CheckedTextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", CheckedTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // instead of running twice.
    CourseTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabParentView = null;
    target.tab1 = null;
    target.tab2 = null;
    target.mViewPager = null;
  }
}
