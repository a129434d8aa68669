/*
 * Binds six views of the chapter exercise screen to fields of a ChapterExerciseActivity through
 * ButterKnife's Unbinder contract. The constructor looks each view up by id inside the given
 * source view and casts it to the field's type. unbind nulls the same fields again and may run
 * only once per binding.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.FilterView;

public class ChapterExerciseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private ChapterExerciseActivity target;

  @UiThread
  public ChapterExerciseActivity_ViewBinding(ChapterExerciseActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name goes into that error message.
    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.tv_middle_title = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tv_middle_title'", TextView.class);
    target.mMaterialTitleContainer = Utils.findRequiredViewAsType(source, R.id.material_title_container, "field 'mMaterialTitleContainer'", LinearLayout.class);
    target.mFilterSubject = Utils.findRequiredViewAsType(source, R.id.filter_subject, "field 'mFilterSubject'", FilterView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'mErrorPage'", CryErrorPage.class);
    target.mtreeNodeView = Utils.findRequiredViewAsType(source, R.id.treeNodeView, "field 'mtreeNodeView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterExerciseActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields of an activity this binding no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch these fields after
    // unbind.
    target.mTvArrowTitle = null;
    target.tv_middle_title = null;
    target.mMaterialTitleContainer = null;
    target.mFilterSubject = null;
    target.mErrorPage = null;
    target.mtreeNodeView = null;
  }
}
