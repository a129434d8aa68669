/*
 * ButterKnife binding for UseHelpActivity. The constructor looks up each of the four annotated
 * fields by id in source and checks its type (TextView, WebView, CryErrorPage). unbind nulls those
 * fields and releases the target.
 */
package com.lorlanex.android.tiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;

public class UseHelpActivity_ViewBinding implements Unbinder {
  private UseHelpActivity target;

  @UiThread
  public UseHelpActivity_ViewBinding(UseHelpActivity target, View source) {
    this.target = target;

    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    // If the id is missing or the view has another type, this throws, and the message uses the
    // field description given here.
    target.mineUseHelper = Utils.findRequiredViewAsType(source, R.id.mine_use_helper, "field 'mineUseHelper'", WebView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'mErrorPage'", CryErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseHelpActivity target = this.target;
    // Clearing target before the fields means unbind may be called only once, since a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mineUseHelper = null;
    target.mErrorPage = null;
  }
}
