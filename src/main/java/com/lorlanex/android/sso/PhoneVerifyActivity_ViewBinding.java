/*
 * Fills PhoneVerifyActivity's five bound view fields by looking each id up under the source view,
 * and nulls them on unbind. findRequiredViewAsType fails on an absent or mistyped view. unbind
 * clears the target first, so a second call throws IllegalStateException. No listeners are
 * attached here; the activity wires its own clicks.
 */
package com.lorlanex.android.sso;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.common.ui.MyEditText;
import com.android.tiku.architect.common.ui.TitleBar;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
  private PhoneVerifyActivity target;

  @UiThread
  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", Button.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", MyEditText.class);
    // The title bar comes from R.id.title and is typed as TitleBar, the widget whose right action
    // onCreate configures.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnVerify = null;
    target.btnGetCode = null;
    target.etAuthcode = null;
    target.mTitleBar = null;
  }
}
