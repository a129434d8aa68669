/*
 * Fills the view fields of the chapter-practice fragment from its inflated layout: the material
 * title row, the filter view, the error page and the chapter tree list. Each one is found by
 * resource id and then cast to its field's type. The fragment calls bind in onCreateView before
 * using any of these fields, and it calls ButterKnife7.unbind in onDestroyView. This binder's
 * unbind nulls the same four fields.
 */
package com.android.tiku.architect.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife7;

import com.android.tiku.architect.R;

import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;

public class ChapterExerciseActivityV2$ChapterExerciseFragmentV2$$ViewBinder<T extends ChapterExerciseActivityV2.ChapterExerciseFragmentV2> implements ButterKnife7.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife7.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkTitle, "field 'mMaterialTitleContainer'");
    target.mMaterialTitleContainer = finder.castView(view, R.id.checkTitle, "field 'mMaterialTitleContainer'");
    // The filter field comes from the view with id cfprv. Renaming either the id or the field
    // breaks this pairing.
    view = finder.findRequiredView(source, R.id.cfprv, "field 'mFilterSubject'");
    target.mFilterSubject = finder.castView(view, R.id.cfprv, "field 'mFilterSubject'");
    view = finder.findRequiredView(source, R.id.empty_error_view_common, "field 'mErrorPage'");
    target.mErrorPage = finder.castView(view, R.id.empty_error_view_common, "field 'mErrorPage'");
    view = finder.findRequiredView(source, R.id.treeNodeView, "field 'mtreeNodeView'");
    target.mtreeNodeView = finder.castView(view, R.id.treeNodeView, "field 'mtreeNodeView'");
  }

  /**
   * Clears exactly the four fields that bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.mMaterialTitleContainer = null;
    target.mFilterSubject = null;
    target.mErrorPage = null;
    target.mtreeNodeView = null;
  }
}
