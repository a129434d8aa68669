/*
 * Binds the pay web screen's views onto the PayWebActivity fields and clears them again on unbind.
 * The constructor looks up the web view, three text views and the error page in the given source
 * view. Each lookup is required, so a layout missing one of these ids, or holding the wrong view
 * type, fails at construction.
 */
package com.android.tiku.architect.alipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;

public class PayWebActivity_ViewBinding implements Unbinder {
  private PayWebActivity target;

  @UiThread
  public PayWebActivity_ViewBinding(PayWebActivity target, View source) {
    // Kept so unbind can reach the same activity; null marks the bindings as cleared.
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mCloseTitle = Utils.findRequiredViewAsType(source, R.id.close_title, "field 'mCloseTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'mErrorPage'", CryErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWebActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTvArrowTitle = null;
    target.mCloseTitle = null;
    target.mTvMiddleTitle = null;
    target.mErrorPage = null;
  }
}
