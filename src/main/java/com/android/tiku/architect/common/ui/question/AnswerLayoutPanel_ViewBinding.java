/*
 * Binds an AnswerLayoutPanel's pager and answer panel fields to the views with ids vp_answer_panel
 * and answer_panel found under a source view, and clears both fields again in unbind.
 */
package com.android.tiku.architect.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class AnswerLayoutPanel_ViewBinding implements Unbinder {
  private AnswerLayoutPanel target;

  @UiThread
  public AnswerLayoutPanel_ViewBinding(AnswerLayoutPanel target) {
    // The panel itself serves as the root searched for both views.
    this(target, target);
  }

  @UiThread
  public AnswerLayoutPanel_ViewBinding(AnswerLayoutPanel target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.vpAnswerPanel = Utils.findRequiredViewAsType(source, R.id.vp_answer_panel, "field 'vpAnswerPanel'", ViewPager.class);
    target.answerPanel = Utils.findRequiredViewAsType(source, R.id.answer_panel, "field 'answerPanel'", AnswerPanel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerLayoutPanel target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpAnswerPanel = null;
    target.answerPanel = null;
  }
}
