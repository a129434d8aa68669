/*
 * Password-change screen that keeps the save button disabled until the original, new and confirm
 * fields all hold text. The activity itself is the text watcher for all three fields and the click
 * listener for both the title arrow and the save button.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ResetPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    @BindView(R.id.et_original_password)
    EditText etOriginalPassword;
    @BindView(R.id.et_reset_password)
    EditText etResetPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initTitleBar();
        // Must run after ButterKnife.bind, because it uses the bound views.
        bindTextWatchers();
    }

    private void initTitleBar() {
        mTvMiddleTitle.setText("修改密码");
        mTvArrowTitle.setOnClickListener(this);
    }

    private void bindTextWatchers() {
        etOriginalPassword.addTextChangedListener(this);
        etResetPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);
        btnSave.setOnClickListener(this);
        // Starts disabled because all three fields are empty when the screen opens.
        btnSave.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The check rereads all three fields instead of using s, because the same watcher serves
        // every field and any one edit can change the result. For example, clearing the confirm
        // field disables the button again.
        if (!TextUtils.isEmpty(etOriginalPassword.getText()) && !TextUtils.isEmpty(etResetPassword.getText())
                && !TextUtils.isEmpty(etConfirmPassword.getText())) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // A tap on the title arrow closes the screen. Other view ids do nothing in this method.
        if (id == R.id.tv_arrow_title){
            finish();
        }
    }
}
