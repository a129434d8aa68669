/*
 * Connects the layout's views to SmsLoginActivity for ButterKnife. The constructor looks up each
 * required view in source and stores the two buttons and two text fields in the activity's fields.
 * It routes clicks on the two buttons, the password-login text and the WeChat icon to onViewClick
 * through debouncing listeners. It also keeps its own references to the four clickable views, so
 * unbind can detach their listeners and then clear everything.
 */
package com.lorlanex.android.sso;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmsLoginActivity_ViewBinding implements Unbinder {
  private SmsLoginActivity target;

  private View getCodeBtnView;
  private View loginRegisterBtnView;
  private View passwordLoginView;
  private View wechatLoginView;

  @UiThread
  public SmsLoginActivity_ViewBinding(SmsLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the field and method in its message, if the layout lacks this
    // id, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_sms_code, "field 'mGetCodeBtn'", Button.class);
    getCodeBtnView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_register, "field 'mLoginRegisterBtn' and method 'onViewClick'");
    target.mLoginRegisterBtn = Utils.castView(view, R.id.btn_login_register, "field 'mLoginRegisterBtn'", Button.class);
    loginRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The text fields get no click handler, so only the typed lookup is needed.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeEt'", EditText.class);
    // This view is not stored on the activity; the binding keeps it only to remove its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClick'");
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsLoginActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetCodeBtn = null;
    target.mLoginRegisterBtn = null;
    target.mPhoneEt = null;
    target.mSmsCodeEt = null;

    // Removing the listeners stops the views from holding the activity through target.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    loginRegisterBtnView.setOnClickListener(null);
    loginRegisterBtnView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
  }
}
