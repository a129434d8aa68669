package com.android.tiku.architect.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChapterExerciseActivityV2$$ViewBinder<T extends ChapterExerciseActivityV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755179, "field 'mTvArrowTitle'");
    target.mTvArrowTitle = finder.castView(view, 2131755179, "field 'mTvArrowTitle'");
    view = finder.findRequiredView(source, 2131755181, "field 'mTvMiddleTitle'");
    target.mTvMiddleTitle = finder.castView(view, 2131755181, "field 'mTvMiddleTitle'");
    view = finder.findRequiredView(source, 2131755190, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131755190, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131755189, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, 2131755189, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
