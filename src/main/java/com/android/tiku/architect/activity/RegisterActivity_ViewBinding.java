/*
 * Assigns RegisterActivity's view fields from a root view and clears them again. The constructor
 * resolves each id to a required view of the stated type, and unbind nulls the same fields; it can
 * run only once, and a second call throws. categorySpinner is not handled here because the
 * activity looks it up itself.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.MyEditText;
import com.android.tiku.architect.common.ui.PasswordLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity registerActivity, View view) {
        this.target = registerActivity;
        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so the layout and the field types must agree.
        registerActivity.mTvArrowTitle = Utils.findRequiredViewAsType(view, R.id.tv_arrow_title, "field 'mTvArrowTitle'",
                TextView.class);
        registerActivity.mTvMiddleTitle = Utils.findRequiredViewAsType(view, R.id.tv_middle_title,
                "field 'mTvMiddleTitle'", TextView.class);
        registerActivity.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'",
                MyEditText.class);
        registerActivity.btnVerify = Utils.findRequiredViewAsType(view, R.id.btn_verify, "field 'btnVerify'",
                Button.class);
        registerActivity.llPhoneContainer = Utils.findRequiredViewAsType(view, R.id.ll_phone_container, "field 'llPhoneContainer'",
                LinearLayout.class);
        registerActivity.etAuthcode = Utils.findRequiredViewAsType(view, R.id.et_authcode, "field 'etAuthcode'",
                MyEditText.class);
        registerActivity.btnRegister = Utils.findRequiredViewAsType(view, R.id.btn_register, "field 'btnRegister'",
                Button.class);
        registerActivity.cbAgree = Utils.findRequiredViewAsType(view, R.id.cb_agree, "field 'cbAgree'",
                CheckBox.class);
        registerActivity.tvAgreement = Utils.findRequiredViewAsType(view, R.id.tv_agreement, "field 'tvAgreement'",
                TextView.class);
        registerActivity.passwordLayout = Utils.findRequiredViewAsType(view, R.id.password_layout, "field 'passwordLayout'",
                PasswordLayout.class);
        registerActivity.errorHint = Utils.findRequiredViewAsType(view, R.id.error_hint, "field 'errorHint'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity registerActivity = this.target;
        // Because target is cleared on the first call, any later call takes this branch.
        if (registerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the target first means the binder keeps no reference to the activity after
            // unbinding.
            this.target = null;
            registerActivity.mTvArrowTitle = null;
            registerActivity.mTvMiddleTitle = null;
            registerActivity.etPhone = null;
            registerActivity.btnVerify = null;
            registerActivity.llPhoneContainer = null;
            registerActivity.etAuthcode = null;
            registerActivity.btnRegister = null;
            registerActivity.cbAgree = null;
            registerActivity.tvAgreement = null;
            registerActivity.passwordLayout = null;
            registerActivity.errorHint = null;
        }
    }
}
