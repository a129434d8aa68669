/*
 * Wires the chapter-exercise screen's views into the activity's fields and clears them again. bind
 * finds each required view in source by id, casts it to the field's type and assigns it to target,
 * covering the title text, the tip switch, the question-type grid and seven count buttons. unbind
 * sets those same ten fields back to null.
 */
package com.android.tiku.architect.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife7;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.ui.SwitchButton;

public class NewChapterExerciseActivity$$ViewBinder<T extends NewChapterExerciseActivity> implements ButterKnife7.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife7.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup. Each description string names the target field,
    // and findRequiredView and castView receive it so a missing or mismatched view can be reported
    // against that field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'");
    target.mTvArrowTitle = finder.castView(view, R.id.tv_arrow_title, "field 'mTvArrowTitle'");
    view = finder.findRequiredView(source, R.id.sw_tip, "field 'mSwitchButtonQuestion'");
    target.mSwitchButtonQuestion = finder.castView(view, R.id.sw_tip, "field 'mSwitchButtonQuestion'");
    view = finder.findRequiredView(source, R.id.gv_question_type, "field 'gv_question_type'");
    target.gv_question_type = finder.castView(view, R.id.gv_question_type, "field 'gv_question_type'");
    view = finder.findRequiredView(source, R.id.request_num_5, "field 'request_num_5'");
    target.request_num_5 = finder.castView(view, R.id.request_num_5, "field 'request_num_5'");
    view = finder.findRequiredView(source, R.id.request_num_10, "field 'request_num_10'");
    target.request_num_10 = finder.castView(view, R.id.request_num_10, "field 'request_num_10'");
    view = finder.findRequiredView(source, R.id.request_num_15, "field 'request_num_15'");
    target.request_num_15 = finder.castView(view, R.id.request_num_15, "field 'request_num_15'");
    view = finder.findRequiredView(source, R.id.request_num_20, "field 'request_num_20'");
    target.request_num_20 = finder.castView(view, R.id.request_num_20, "field 'request_num_20'");
    view = finder.findRequiredView(source, R.id.request_num_25, "field 'request_num_25'");
    target.request_num_25 = finder.castView(view, R.id.request_num_25, "field 'request_num_25'");
    view = finder.findRequiredView(source, R.id.request_num_30, "field 'request_num_30'");
    target.request_num_30 = finder.castView(view, R.id.request_num_30, "field 'request_num_30'");
    view = finder.findRequiredView(source, R.id.request_num_35, "field 'request_num_35'");
    target.request_num_35 = finder.castView(view, R.id.request_num_35, "field 'request_num_35'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target stops holding its views. A field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mTvArrowTitle = null;
    target.mSwitchButtonQuestion = null;
    target.gv_question_type = null;
    target.request_num_5 = null;
    target.request_num_10 = null;
    target.request_num_15 = null;
    target.request_num_20 = null;
    target.request_num_25 = null;
    target.request_num_30 = null;
    target.request_num_35 = null;
  }
}
