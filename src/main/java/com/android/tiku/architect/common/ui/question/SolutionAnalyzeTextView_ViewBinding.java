/*
 * Generated binder that assigns SolutionAnalyzeTextView's annotated view fields by resource id and
 * clears them in unbind. ButterKnife.bind in that view's init creates it, with the view as both
 * target and search root.
 */
package com.android.tiku.architect.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.common.ui.question.ImageTextView;

import com.android.tiku.architect.R;

public class SolutionAnalyzeTextView_ViewBinding implements Unbinder {
  private SolutionAnalyzeTextView target;

  @UiThread
  public SolutionAnalyzeTextView_ViewBinding(SolutionAnalyzeTextView target) {
    this(target, target);
  }

  @UiThread
  public SolutionAnalyzeTextView_ViewBinding(SolutionAnalyzeTextView target, View source) {
    this.target = target;

    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", ImageTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Plain View lookups with no cast, because these two fields are declared as View and in the
    // shown code are only given background colors.
    target.analyze_text_content = Utils.findRequiredView(source, R.id.analyze_text_content, "field 'analyze_text_content'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.view_title = Utils.findRequiredView(source, R.id.view_title, "field 'view_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SolutionAnalyzeTextView target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightAnswer = null;
    target.tvTitle = null;
    target.analyze_text_content = null;
    target.mIcon = null;
    target.view_title = null;
  }
}
