/*
 * Binds the four views of the chapter-exercise screen for its activity. bind finds each required
 * view by resource id in the source and casts it into the matching field on the target. unbind
 * sets the same four fields back to null. bind has to run after the layout is set, so that the
 * views exist.
 */
package com.android.tiku.architect.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife7;

import com.android.tiku.architect.R;

public class ChapterExerciseActivityV2$$ViewBinder<T extends ChapterExerciseActivityV2> implements ButterKnife7.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife7.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed with each lookup so that a failed lookup or cast names the
    // field involved.
    view = finder.findRequiredView(source, R.id.tvArrowTitle, "field 'mTvArrowTitle'");
    target.mTvArrowTitle = finder.castView(view, R.id.tvArrowTitle, "field 'mTvArrowTitle'");
    view = finder.findRequiredView(source, R.id.tvMiddleTitle, "field 'mTvMiddleTitle'");
    target.mTvMiddleTitle = finder.castView(view, R.id.tvMiddleTitle, "field 'mTvMiddleTitle'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
  }

  /**
   * Only clears the target's references and does not touch the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
