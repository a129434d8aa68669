/*
 * Assigns ResetPasswordActivity's six view fields (two title texts, three password inputs and the
 * save button) from a root view and nulls them on unbind. Lookups in the constructor are all
 * required, and unbind works only once.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity resetPasswordActivity, View view) {
        this.target = resetPasswordActivity;
        // Every field is required; a missing id or a wrong view type stops binding with an error
        // that names the field.
        resetPasswordActivity.mTvArrowTitle = Utils.findRequiredViewAsType(view, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
        resetPasswordActivity.mTvMiddleTitle = Utils.findRequiredViewAsType(view, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
        resetPasswordActivity.etOriginalPassword = Utils.findRequiredViewAsType(view, R.id.et_original_password, "field 'etOriginalPassword'", EditText.class);
        resetPasswordActivity.etResetPassword = Utils.findRequiredViewAsType(view, R.id.et_reset_password, "field 'etResetPassword'", EditText.class);
        resetPasswordActivity.etConfirmPassword = Utils.findRequiredViewAsType(view, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        resetPasswordActivity.btnSave = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity resetPasswordActivity = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (resetPasswordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is released before the fields are cleared, so the binder keeps no
            // reference to the activity.
            this.target = null;
            resetPasswordActivity.mTvArrowTitle = null;
            resetPasswordActivity.mTvMiddleTitle = null;
            resetPasswordActivity.etOriginalPassword = null;
            resetPasswordActivity.etResetPassword = null;
            resetPasswordActivity.etConfirmPassword = null;
            resetPasswordActivity.btnSave = null;
        }
    }
}
