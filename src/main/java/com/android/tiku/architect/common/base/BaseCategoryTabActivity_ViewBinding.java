/*
 * Binds the category tab screen's views onto BaseCategoryTabActivity fields and clears them on
 * unbind. Every view is a required lookup, so a layout a subclass supplies through getLayoutId
 * must still contain all eight ids with matching types, or construction fails. rootView is looked
 * up as a plain View without a type check.
 */
package com.android.tiku.architect.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.common.widgets.tablayout.TabLayout;

public class BaseCategoryTabActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private BaseCategoryTabActivity target;

  @UiThread
  public BaseCategoryTabActivity_ViewBinding(BaseCategoryTabActivity target, View source) {
    this.target = target;

    // Assignments go straight to the activity's package-private and public fields, which this
    // class can reach because it shares the activity's package.
    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mIconAddCategory = Utils.findRequiredViewAsType(source, R.id.icon_add_category, "field 'mIconAddCategory'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", RelativeLayout.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'rightView'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCategoryTabActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mIconAddCategory = null;
    target.headerView = null;
    target.rightView = null;
    target.rootView = null;
  }
}
