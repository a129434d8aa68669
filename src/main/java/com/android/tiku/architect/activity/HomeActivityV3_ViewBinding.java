/*
 * Connects three fields of HomeActivityV3 to layout views: the badge bottom tab bar, the custom
 * IndexViewPager and the root RelativeLayout. The fields are set in the constructor and nulled
 * again on unbind.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.BottomTabBar.BadgeBottomTabIndicator;
import com.android.tiku.architect.common.ui.IndexViewPager;

public class HomeActivityV3_ViewBinding implements Unbinder {
  private HomeActivityV3 target;

  @UiThread
  public HomeActivityV3_ViewBinding(HomeActivityV3 target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to match the stated class, or it throws.
    target.homeBottomBar = Utils.findRequiredViewAsType(source, R.id.home_bottom_bar, "field 'homeBottomBar'", BadgeBottomTabIndicator.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", IndexViewPager.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.home_root, "field 'mRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityV3 target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBottomBar = null;
    target.homeViewPager = null;
    target.mRoot = null;
  }
}
