package com.android.tiku.architect.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.ptr.PtrFrameLayout;

public class ChapterExerciseActivityV2$EssenceChapterFragment$$ViewBinder<T extends ChapterExerciseActivityV2.EssenceChapterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755179, "field 'mTvArrowTitle'");
    target.mTvArrowTitle = finder.castView(view, 2131755179, "field 'mTvArrowTitle'");
    view = finder.findRequiredView(source, 2131755199, "field 'listview'");
    target.listview = finder.castView(view, 2131755199, "field 'listview'");
    view = finder.findRequiredView(source, 2131755198, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, 2131755198, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, 2131755171, "field 'mErrorPage'");
    target.mErrorPage = finder.castView(view, 2131755171, "field 'mErrorPage'");
  }

  @Override
  public void unbind(T target) {
    target.mTvArrowTitle = null;
    target.listview = null;
    target.ptrFrameLayout = null;
    target.mErrorPage = null;
  }
}
