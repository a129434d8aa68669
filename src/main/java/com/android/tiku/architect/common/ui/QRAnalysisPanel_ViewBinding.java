/*
 * Butter Knife binding for QRAnalysisPanel. The constructor finds the three answer and analysis
 * views in source and stores them in the panel's fields, and unbind clears them again.
 * findRequiredViewAsType throws when a view is missing or of another type.
 */
package com.android.tiku.architect.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.question.SolutionChoiceTextView;
import com.android.tiku.architect.common.ui.question.SolutionShortAnswerTextView;

public class QRAnalysisPanel_ViewBinding implements Unbinder {
  private QRAnalysisPanel target;

  @UiThread
  public QRAnalysisPanel_ViewBinding(QRAnalysisPanel target) {
    this(target, target);
  }

  @UiThread
  public QRAnalysisPanel_ViewBinding(QRAnalysisPanel target, View source) {
    this.target = target;

    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.solution_tv_right_answer, "field 'tvRightAnswer'", SolutionChoiceTextView.class);
    target.tvShortRightAnswer = Utils.findRequiredViewAsType(source, R.id.solution_tv_short_right_answer, "field 'tvShortRightAnswer'", SolutionShortAnswerTextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.solution_tv_analysis, "field 'tvAnalysis'", SolutionShortAnswerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, since the first one nulls target.
    QRAnalysisPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightAnswer = null;
    target.tvShortRightAnswer = null;
    target.tvAnalysis = null;
  }
}
