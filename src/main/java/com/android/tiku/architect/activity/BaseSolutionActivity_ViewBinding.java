/*
 * Binds the header, pager and error page of a BaseSolutionActivity layout into its fields and
 * nulls them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.question.SolutionHeader;

public class BaseSolutionActivity_ViewBinding implements Unbinder {
  private BaseSolutionActivity target;

  @UiThread
  public BaseSolutionActivity_ViewBinding(BaseSolutionActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type.
    target.headerSolution = Utils.findRequiredViewAsType(source, R.id.headerSolution, "field 'headerSolution'", SolutionHeader.class);
    target.vpSolution = Utils.findRequiredViewAsType(source, R.id.vpSolution, "field 'vpSolution'", ViewPager.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.request_error_page, "field 'mErrorPage'", CryErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSolutionActivity target = this.target;
    // Clearing target first makes a second unbind call throw, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerSolution = null;
    target.vpSolution = null;
    target.mErrorPage = null;
  }
}
