/*
 * Connects ExcellentCourseDetailActivity's view fields to the views in its layout. The constructor
 * finds each view in source by id, checks that it exists and has the expected type, and stores it
 * in the activity field; unbind later sets all those fields back to null.
 */
package com.android.tiku.architect.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.PagerIndicator.UnderlinePageIndicator;

import ru.noties.scrollable.ScrollableLayout;

public class ExcellentCourseDetailActivity_ViewBinding implements Unbinder {
  private ExcellentCourseDetailActivity activity;

  /**
   * Each lookup fails with an error naming the field when its id is missing from source; the
   * fields typed only as View skip the type check.
   */
  @UiThread
  public ExcellentCourseDetailActivity_ViewBinding(ExcellentCourseDetailActivity activity,
      View source) {
    this.activity = activity;

    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    activity.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tvMiddleTitle, "field 'tvMiddleTitle'", TextView.class);
    activity.mBtnTitleRight = Utils.findRequiredViewAsType(source, R.id.btnTitleRight, "field 'mBtnTitleRight'", Button.class);
    activity.mErrorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'mErrorPage'", CryErrorPage.class);
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvTitle'", TextView.class);
    activity.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    activity.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    activity.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'mTvOriginalPrice'", TextView.class);
    activity.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    activity.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    activity.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'mRb3'", RadioButton.class);
    activity.mRb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'mRb4'", RadioButton.class);
    activity.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    activity.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", UnderlinePageIndicator.class);
    activity.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    activity.mLlytBuy = Utils.findRequiredViewAsType(source, R.id.llyt_buy, "field 'mLlytBuy'", LinearLayout.class);
    activity.rb_buy = Utils.findRequiredViewAsType(source, R.id.rb_buy, "field 'rb_buy'", RadioButton.class);
    activity.contentLayoutView = Utils.findRequiredView(source, R.id.mLayout, "field 'contentLayoutView'");
    activity.discount_time_view = Utils.findRequiredView(source, R.id.discount_time_view, "field 'discount_time_view'");
    activity.text_discount_time = Utils.findRequiredViewAsType(source, R.id.text_discount_time, "field 'text_discount_time'", TextView.class);
    activity.text_buy_number = Utils.findRequiredViewAsType(source, R.id.text_buy_number, "field 'text_buy_number'", TextView.class);
    activity.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    activity.mTabContainer = Utils.findRequiredView(source, R.id.tab_container, "field 'mTabContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentCourseDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitle = null;
    activity.tvMiddleTitle = null;
    activity.mBtnTitleRight = null;
    activity.mErrorPage = null;
    activity.mTvTitle = null;
    activity.mTvTime = null;
    activity.mTvPrice = null;
    activity.mTvOriginalPrice = null;
    activity.mRb1 = null;
    activity.mRb2 = null;
    activity.mRb3 = null;
    activity.mRb4 = null;
    activity.mRgGroup = null;
    activity.mIndicator = null;
    activity.mPager = null;
    activity.mLlytBuy = null;
    activity.rb_buy = null;
    activity.contentLayoutView = null;
    activity.discount_time_view = null;
    activity.text_discount_time = null;
    activity.text_buy_number = null;
    activity.mScrollableLayout = null;
    activity.mTabContainer = null;
  }

}
