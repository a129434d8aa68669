/*
 * Fills the nine TextView fields of QuestionNumSelectFragment from the fragment's inflated root:
 * seven count buttons, the save/start button and the start-new button. The fragment triggers this
 * through ButterKnife.bind(this, root) in onCreateView, before setupViews reads any of the fields.
 * unbind nulls all nine and can run only once.
 */
package com.lorlanex.android.tiku.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;

public class ExerciseSelectQuestionNumberActivity$QuestionNumSelectFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. A null value marks the bindings as cleared.
   */
  private ExerciseSelectQuestionNumberActivity.QuestionNumSelectFragment target;

  @UiThread
  public ExerciseSelectQuestionNumberActivity$QuestionNumSelectFragment_ViewBinding(ExerciseSelectQuestionNumberActivity.QuestionNumSelectFragment target,
      View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks one of these ids, or has a non-TextView
    // under it, fails here rather than later in setupViews.
    target.request_num_5 = Utils.findRequiredViewAsType(source, R.id.request_num_5, "field 'request_num_5'", TextView.class);
    target.request_num_10 = Utils.findRequiredViewAsType(source, R.id.request_num_10, "field 'request_num_10'", TextView.class);
    target.request_num_15 = Utils.findRequiredViewAsType(source, R.id.request_num_15, "field 'request_num_15'", TextView.class);
    target.request_num_20 = Utils.findRequiredViewAsType(source, R.id.request_num_20, "field 'request_num_20'", TextView.class);
    target.request_num_25 = Utils.findRequiredViewAsType(source, R.id.request_num_25, "field 'request_num_25'", TextView.class);
    target.request_num_30 = Utils.findRequiredViewAsType(source, R.id.request_num_30, "field 'request_num_30'", TextView.class);
    target.request_num_35 = Utils.findRequiredViewAsType(source, R.id.request_num_35, "field 'request_num_35'", TextView.class);
    target.request_num_save = Utils.findRequiredViewAsType(source, R.id.request_num_save, "field 'request_num_save'", TextView.class);
    target.text_new_start_question = Utils.findRequiredViewAsType(source, R.id.text_new_start_question, "field 'text_new_start_question'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseSelectQuestionNumberActivity.QuestionNumSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is rejected by the check above.
    this.target = null;

    target.request_num_5 = null;
    target.request_num_10 = null;
    target.request_num_15 = null;
    target.request_num_20 = null;
    target.request_num_25 = null;
    target.request_num_30 = null;
    target.request_num_35 = null;
    target.request_num_save = null;
    target.text_new_start_question = null;
  }
}
