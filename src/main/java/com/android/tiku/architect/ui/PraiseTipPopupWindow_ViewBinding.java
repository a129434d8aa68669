/*
 * Generated ButterKnife binding that copies the three PraiseTipPopupWindow button views out of the
 * source view and clears them again on unbind. A missing id fails binding immediately.
 */
package com.android.tiku.architect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.zxing.client.android.R;

public class PraiseTipPopupWindow_ViewBinding implements Unbinder {
  private PraiseTipPopupWindow target;

  @UiThread
  public PraiseTipPopupWindow_ViewBinding(PraiseTipPopupWindow target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source; the quoted field name goes into
    // that error message.
    target.mBtnYes = Utils.findRequiredView(source, R.id.btn_praise_yes, "field 'mBtnYes'");
    target.mBtnNo = Utils.findRequiredView(source, R.id.btn_praise_no, "field 'mBtnNo'");
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseTipPopupWindow target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnYes = null;
    target.mBtnNo = null;
    target.mIvClose = null;
  }
}
