/*
 * Binding class used by ButterKnife for SolutionChoiceTextView. It fills tvRightAnswer and tvTitle
 * from a source view and sets both back to null on unbind. The one-argument constructor uses the
 * target as its own source. A missing or wrongly typed child view makes binding throw at once.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;

public class SolutionChoiceTextView_ViewBinding implements Unbinder {
  private SolutionChoiceTextView target;

  @UiThread
  public SolutionChoiceTextView_ViewBinding(SolutionChoiceTextView target) {
    this(target, target);
  }

  @UiThread
  public SolutionChoiceTextView_ViewBinding(SolutionChoiceTextView target, View source) {
    this.target = target;

    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolutionChoiceTextView target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightAnswer = null;
    target.tvTitle = null;
  }
}
