package com.android.tiku.architect.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.FilterView;

public class ChapterExerciseActivityV2$ChapterExerciseFragmentV2$$ViewBinder<T extends ChapterExerciseActivityV2.ChapterExerciseFragmentV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755184, "field 'mMaterialTitleContainer'");
    target.mMaterialTitleContainer = finder.castView(view, 2131755184, "field 'mMaterialTitleContainer'");
    view = finder.findRequiredView(source, 2131755188, "field 'mFilterSubject'");
    target.mFilterSubject = finder.castView(view, 2131755188, "field 'mFilterSubject'");
    view = finder.findRequiredView(source, 2131755171, "field 'mErrorPage'");
    target.mErrorPage = finder.castView(view, 2131755171, "field 'mErrorPage'");
    view = finder.findRequiredView(source, 2131755187, "field 'mtreeNodeView'");
    target.mtreeNodeView = finder.castView(view, 2131755187, "field 'mtreeNodeView'");
  }

  @Override
  public void unbind(T target) {
    target.mMaterialTitleContainer = null;
    target.mFilterSubject = null;
    target.mErrorPage = null;
    target.mtreeNodeView = null;
  }
}
