/*
 * Connects four fields of GuideActivity to views by id: the pager, the play button and two
 * indicator views, and nulls them on unbind. Each lookup requires the id to exist and the view to
 * have the stated type.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.lorlanex.android.platform.widgets.viewpager.indicator.CirclePageIndicatorV2;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", Button.class);
    // mIndicator is bound to R.id.indicator as a LinearLayout, while the field named indicator
    // takes R.id.indicator1 as a CirclePageIndicatorV2.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator'", CirclePageIndicatorV2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPlay = null;
    target.mIndicator = null;
    target.indicator = null;
  }
}
