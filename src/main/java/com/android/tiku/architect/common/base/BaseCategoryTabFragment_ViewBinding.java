/*
 * Binds the fragment's pager, tab layout and add-category view as required lookups and root_view
 * as an optional one, then clears all four on unbind.
 */
package com.android.tiku.architect.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.common.widgets.tablayout.TabLayout;

public class BaseCategoryTabFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private BaseCategoryTabFragment target;

  @UiThread
  public BaseCategoryTabFragment_ViewBinding(BaseCategoryTabFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mIconAddCategory = Utils.findRequiredViewAsType(source, R.id.icon_add_category, "field 'mIconAddCategory'", RelativeLayout.class);
    // Plain findViewById, so rootView is null when the layout lacks root_view, matching its
    // @Nullable field.
    target.rootView = source.findViewById(R.id.root_view);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCategoryTabFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mIconAddCategory = null;
    target.rootView = null;
  }
}
