/*
 * Binds seven views from a BaseQuestionActivity layout into the activity's fields and later
 * releases them, following ButterKnife's Unbinder contract. The constructor looks up each view by
 * id in the source view, and unbind sets those same fields back to null.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.PracticesHeader;
import com.android.tiku.architect.common.ui.question.BottomBar;
import com.android.tiku.architect.common.ui.question.TipsPauseView;

public class BaseQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value means the bindings were already
   * cleared.
   */
  private BaseQuestionActivity target;

  @UiThread
  public BaseQuestionActivity_ViewBinding(BaseQuestionActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout without any of these views fails at that step.
    target.practicesHeader = Utils.findRequiredViewAsType(source, R.id.practicesHeader, "field 'practicesHeader'", PracticesHeader.class);
    target.practicesViewPager = Utils.findRequiredViewAsType(source, R.id.practicesViewPager, "field 'practicesViewPager'", ViewPager.class);
    target.llytPause = Utils.findRequiredViewAsType(source, R.id.llyt_pause, "field 'llytPause'", TipsPauseView.class);
    target.flAnswerCard = Utils.findRequiredViewAsType(source, R.id.fl_answer_card, "field 'flAnswerCard'", FrameLayout.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.request_error_page, "field 'mErrorPage'", CryErrorPage.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.view_solution_bottom_bar, "field 'mBottomBar'", BottomBar.class);
    // The divider is fetched as a plain View with no type check, so any view with this id
    // satisfies it.
    target.mBottomBarTopDivider = Utils.findRequiredView(source, R.id.view_solution_bottom_bar_divider, "field 'mBottomBarTopDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQuestionActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // running again, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.practicesHeader = null;
    target.practicesViewPager = null;
    target.llytPause = null;
    target.flAnswerCard = null;
    target.mErrorPage = null;
    target.mBottomBar = null;
    target.mBottomBarTopDivider = null;
  }
}
