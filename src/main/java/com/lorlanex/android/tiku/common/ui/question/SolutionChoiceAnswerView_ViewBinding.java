/*
 * Binding class used by ButterKnife. It fills the three bound fields of SolutionChoiceAnswerView
 * from a source view and sets them back to null on unbind. The one-argument constructor uses the
 * target itself as the source, which is the path taken by ButterKnife.bind(this) in the view's
 * init. findRequiredViewAsType throws if an id is missing from the layout or has the wrong view
 * type, so binding fails at once rather than leaving a field null.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;

public class SolutionChoiceAnswerView_ViewBinding implements Unbinder {
  private SolutionChoiceAnswerView target;

  @UiThread
  public SolutionChoiceAnswerView_ViewBinding(SolutionChoiceAnswerView target) {
    this(target, target);
  }

  @UiThread
  public SolutionChoiceAnswerView_ViewBinding(SolutionChoiceAnswerView target, View source) {
    this.target = target;

    target.llytRightAnswer = Utils.findRequiredViewAsType(source, R.id.llyt_right_answer, "field 'llytRightAnswer'", SolutionChoiceTextView.class);
    target.llytUserAnswer = Utils.findRequiredViewAsType(source, R.id.llyt_user_answer, "field 'llytUserAnswer'", SolutionChoiceTextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolutionChoiceAnswerView target = this.target;
    // Unbinding works once: target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytRightAnswer = null;
    target.llytUserAnswer = null;
    target.tvResult = null;
  }
}
