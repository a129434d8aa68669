/*
 * Resets a forgotten password through a BindPhonePresenter that holds this activity as its view.
 * Three gates control the steps. The get-code text is enabled only for an 11-character phone
 * outside a countdown. The submit button needs a 6-character code and a password of at least 8
 * characters. Submit does nothing but show a toast until a lookup has set userId. Failures at the
 * lookup or code step re-enable the get-code text so the user can retry.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.presenter.UserUpdateContract;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.ErrorCodeUtil;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.SensorsStat;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.PasswordRuleUtil;
import com.lorlanex.android.platform.utils.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import errors.ServerException;
import service.ServiceFactory;

/**
 * Flow: fetchBindStatus, then onFetchSuccess stores the uid and requests an SMS, then
 * showUpdateSuccess starts the countdown, then submit calls bindPhone, which ends in
 * onBindSuccess or onBindFailure.
 */
public class ResetPasswordActivity extends BaseActivity implements BindPhoneContract.BindPhoneView {
    private static final String TAG = "ResetPasswordActivity";

    /**
     * 设置的密码必须是6-20位，由数字，大小写字母和下划线组成
     */
    private static final String PASSWORD_PATTERN = "[\\dA-Za-z_]{6,20}";

    /**
     * A plain explicit-intent start with no extras, since the phone is typed on this screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(starter);
    }

    private EditText phoneEditText;
    private EditText passwordEditText;
    private EditText verifyCodeEditText;
    private TextView getCodeTextView;
    private Button submitButton;
    private CountDownTimer countDownTimer;
    /**
     * Set when a code is sent and cleared when the timer finishes. The phone watcher checks it, so
     * typing cannot re-enable the get-code text during a countdown.
     */
    private boolean countingDown;
    private BindPhonePresenter presenter;
    /**
     * Stays 0 until onFetchSuccess stores the looked-up uid, and submit treats any value of 0 or
     * below as "no code requested yet".
     */
    private long userId;

    /**
     * Shared by the password and code fields, so editing either re-checks both. For example, code
     * "123456" with an 8-character password enables submit, while a 7-character password keeps it
     * disabled.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String verifyCode = verifyCodeEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            submitButton.setEnabled(verifyCode.length() == 6 && password.length() >= 8);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        phoneEditText = findViewById(R.id.et_phone_number);
        passwordEditText = findViewById(R.id.et_password);
        verifyCodeEditText = findViewById(R.id.et_verify_code);
        getCodeTextView = findViewById(R.id.tv_get_code);
        // Both actions start disabled until their watchers see valid input.
        getCodeTextView.setEnabled(false);
        submitButton = findViewById(R.id.bt_submit);
        submitButton.setEnabled(false);

        // 60001 ms with 1000 ms ticks: the first tick sees about 60001 ms left, so integer
        // division shows 60 at the start rather than 59.
        countDownTimer = new CountDownTimer(60001, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTextView.setText(getString(R.string.account_resend_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                countingDown = false;
                getCodeTextView.setEnabled(true);
                getCodeTextView.setText(R.string.account_get_verify_code);
            }
        };

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 10-character phone, or any length while countingDown is true, leaves the
                // get-code text disabled.
                getCodeTextView.setEnabled(s.length() == 11 && !countingDown);
            }
        });

        getCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneEditText.getText().toString();
                presenter.fetchBindStatus(phone);
                // Disabled at once so repeated taps cannot start several lookups; showError,
                // onFetchFailure or the timer's onFinish turn it back on. The analytics event tags
                // this as the password-recovery flow.
                getCodeTextView.setEnabled(false);
                SensorsStat.onSensorsEvent(view.getContext(), "getSMSCode", "serviceType", "找回密码");
            }
        });

        passwordEditText.addTextChangedListener(inputWatcher);

        verifyCodeEditText.addTextChangedListener(inputWatcher);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId > 0) {
                    final String phone = phoneEditText.getText().toString();
                    final String verifyCode = verifyCodeEditText.getText().toString();
                    String password = passwordEditText.getText().toString();

                    // The checks run in order and stop at the first failure, moving focus to the
                    // field to fix. They require a phone of length 11, no spaces, no Chinese
                    // characters or punctuation, and both letters and digits. Only then is the
                    // reset sent with the stored uid.
                    if (phone.length() != 11) {
                        showToast(getString(R.string.account_phone_number_invalid));
                        phoneEditText.requestFocus();
                        return;
                    }

                    if (PasswordRuleUtil.containsSpace(password)) {
                        showToast("密码不能含有空格");
                        passwordEditText.requestFocus();
                        return;
                    }

                    if (PasswordRuleUtil.containsChineseOrPunctuation(password)) {
                        showToast("密码不能含有汉字和中文标点符号");
                        passwordEditText.requestFocus();
                        return;
                    }

                    if (!PasswordRuleUtil.hasLetterAndDigit(password)) {
                        showToast("密码必须同时包含大小写字母和数字");
                        passwordEditText.requestFocus();
                        return;
                    }

                    presenter.bindPhone(userId, verifyCode, password);
                } else {
                    ToastUtils2.showToastRes(v.getContext(), R.string.account_please_get_verify_code_first);
                }
            }
        });

        // Assigned last in onCreate; the listeners that use it run only on user input after
        // onCreate returns.
        presenter = new BindPhonePresenter(AccountRepositoryProvider.getInstance().getAccountRepository(), this);
    }

    private void showToast(String text) {
        ToastUtils2.showToast(this, text);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from touching views of a destroyed
        // activity.
        countDownTimer.cancel();

        super.onDestroy();
    }

    @Override
    public void showError(Throwable e) {
        Log.e(TAG, "onGetVerifyCodeFailure: ", e);
        getCodeTextView.setEnabled(true);
        if (e instanceof ServerException) {
            ToastUtils2.showToast(this, e.getMessage());
        } else {
            ToastUtils2.showToast(this, getString(R.string.account_get_verify_code_failed_with_code, ErrorCodeUtil.getErrorCode(e)));
        }
    }

    @Override
    public void onBindFailure(Throwable e) {
        Log.e(TAG, "onResetPasswordFailure: ", e);
        if (e instanceof ServerException) {
            ToastUtils2.showToast(this, e.getMessage());
        } else {
            ToastUtils2.showToastRes(this, R.string.account_reset_password_failed);
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void setPresenter(UserUpdateContract.UserUpdatePresenter presenter) {

    }

    @Override
    public void onBindSuccess(UserResponseRes userResponseRes) {
        ToastUtils2.showToastRes(this, R.string.account_reset_password_success);
        finish();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("examinationID", ServiceFactory.getAppDelegate().getExaminationId(getApplicationContext()));
        return properties;
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void onFetchSuccess(UserResponseRes userResponseRes) {
        userId = userResponseRes.data.uid;
        presenter.submitUserUpdate(null, userId, "resetpwd");
    }

    @Override
    public void onFetchFailure(Throwable e) {
        Log.e(TAG, "onCheckUserExistFailure: ", e);
        getCodeTextView.setEnabled(true);
        if (e instanceof ServerException) {
            ToastUtils2.showToast(this, e.getMessage());
        } else {
            ToastUtils2.showToastRes(this, R.string.account_check_user_failed);
        }
    }

    @Override
    public void showUpdateSuccess() {
        countingDown = true;
        countDownTimer.start();
        verifyCodeEditText.requestFocus();
        ToastUtils2.showToastRes(this, R.string.account_verify_code_sent);
    }
}
