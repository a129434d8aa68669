/*
 * Fills the four view fields of the essence-chapter fragment from its inflated layout: the back
 * title, the paper list, the pull-to-refresh frame and the shared error page. Each one is found by
 * resource id and cast to its field's type. The fragment calls bind in onCreateView before
 * initRefresh and bindList touch these views. unbind nulls the same fields.
 */
package com.android.tiku.architect.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife7;

import com.android.tiku.architect.R;

import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.ptr.PtrFrameLayout;

public class ChapterExerciseActivityV2$EssenceChapterFragment$$ViewBinder<T extends ChapterExerciseActivityV2.EssenceChapterFragment> implements ButterKnife7.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife7.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvArrowTitle, "field 'mTvArrowTitle'");
    target.mTvArrowTitle = finder.castView(view, R.id.tvArrowTitle, "field 'mTvArrowTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listview'");
    target.listview = finder.castView(view, R.id.list_view, "field 'listview'");
    // The refresh frame must be bound here because the fragment's timeout runnable and load
    // callbacks all report through it.
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.empty_error_view_common, "field 'mErrorPage'");
    target.mErrorPage = finder.castView(view, R.id.empty_error_view_common, "field 'mErrorPage'");
  }

  /**
   * Releases only the field references; the views stay in their layout.
   */
  @Override
  public void unbind(T target) {
    target.mTvArrowTitle = null;
    target.listview = null;
    target.ptrFrameLayout = null;
    target.mErrorPage = null;
  }
}
