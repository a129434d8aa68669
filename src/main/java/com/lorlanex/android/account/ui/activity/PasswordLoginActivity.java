/*
 * Runs the password login page. Once the agreement box is checked, the phone and password go to
 * VerifyCodePresenter. The result callbacks either finish login or hand the response to
 * BindPhoneNumActivity for phone binding or verification. One text watcher enables the login
 * button while both fields are non-empty. While the keyboard is up, a keyboard listener moves the
 * bottom container under the reset-password link.
 */
package com.lorlanex.android.account.ui.activity;

import databinding.PasswordLoginBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.platform.stat.SensorsStat;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.InputMethodUtil;
import com.lorlanex.android.platform.utils.KeyboardUtil;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.EduLog;

import errors.ServerException;
import logging.LogHelper;
import services.LoginNavigator;

@Router(path = "/passwordLogin")
public class PasswordLoginActivity extends BaseLoginActivity implements View.OnClickListener, VerifyCodeContract.VerifyCodeView {

    private static final String TAG = "PasswordLoginActivity";

    private CheckBox agreeCheckBox;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private VerifyCodePresenter presenter;
    private PasswordLoginBinding binding;
    /**
     * Read from the intent in onCreate with a default of true; false lets needSecondVerify finish
     * login without the time check.
     */
    private boolean needDoubleCheck = true;// 是否需要二次确认

    /**
     * Shared by both fields; whitespace counts as non-empty here, unlike the trimmed checks on the
     * bind page.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String password = passwordEdit.getText().toString();
            String phoneNumber = phoneEdit.getText().toString();
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phoneNumber)) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    };

    /**
     * 返回 true 时直接完成登录，否则跳转验证手机号
     */
    private boolean needSecondVerify(UserResponseRes response) {
        // Forced verification always gives false. Otherwise the result is true if the feature is
        // off, the response is in obstacle removal mode, double check is off, or the last verify
        // was under 30 days ago. The int part 30*24*3600 = 2,592,000 is widened when multiplied by
        // 1000L, giving 2,592,000,000 ms with no overflow.
        return !AccountConfig.getInstance().isSecondVerifyForced()
                && (!AccountConfig.getInstance().isSecondVerifyEnabled()
                || response.isObstacleRemovalMode()
                || !needDoubleCheck
                || (System.currentTimeMillis() - AccountUtil.getLastVerifyTime(this)) < 30 * 24 * 3600 * 1000L);
    }

    private void initAgreementText() {
        TextView mAgreementText = findViewById(R.id.tv_agreement);
        // Without LinkMovementMethod the ClickableSpans below would not receive taps.
        mAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.check_box_title));

        SpannableString ss1 = new SpannableString(getResources().getString(R.string.user_agreement));
        // Each link gets the same color and a click span over its full length, and updateDrawState
        // removes the default underline.
        ss1.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                String userAgreementUrl = AccountConfig.getInstance().getUserAgreementUrl();
                LoginNavigator.openUrl(widget.getContext(), userAgreementUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ss1).append("和");

        SpannableString ss2 = new SpannableString("《隐私政策》");
        ss2.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                String privacyUrl = AccountConfig.getInstance().getPrivacyPolicyUrl();
                LoginNavigator.openUrl(view.getContext(), privacyUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The final text is the title, the agreement link, "和", the privacy link, and then the
        // tail.
        builder.append(ss2).append(getResources().getString(R.string.check_box_tail));
        mAgreementText.setText(builder);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PasswordLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing false lets needSecondVerify return true without the 30-day check.
     */
    public static void startWithDoubleCheck(Context context, boolean needDoubleCheck) {
        Intent intent = new Intent(context, PasswordLoginActivity.class);
        intent.putExtra("need_double_check", needDoubleCheck);
        context.startActivity(intent);
    }

    /**
     * Left empty; the presenter is built directly in onCreate.
     */
    @Override
    public void setPresenter(VerifyCodeContract.VerifyCodePresenterContract presenter) {

    }

    @Override
    public void onVerifyFailure(UserResponseRes userResponse, Throwable e) {
        EduLog.e(this, "onLoginFailure: ", e);

        // With no response, the ServerException message or a generic text shows, and the result is
        // logged with code -1. With a response, it goes to onUserResponse and its rCode is logged.
        if (userResponse == null) {
            if (e instanceof ServerException) {
                ToastUtil.showToast(this, e.getMessage());
            } else {
                ToastUtil.showToastRes(this, R.string.user_login_failure);
            }
            LogHelper.recordLoginResult(-1, e.getMessage(), 2);
        } else {
            onUserResponse(userResponse);
            LogHelper.recordLoginResult(userResponse.rCode, userResponse.getMessage(), 2);
        }
    }

    @Override
    public void onVerifySuccess(UserResponseRes userResponse) {
        if (!userResponse.isMobileVerified()) { // 未验证前往绑定
            BindPhoneNumActivity.startWithPwdResponse(this, userResponse);
            finish();
            return;
        }
        // Without a forced password change, login completes with the typed password. With one,
        // needSecondVerify decides: true saves login type 1 and completes, while false opens
        // BindPhoneNumActivity in verify mode, since the phone is verified here.
        if (!userResponse.isForceModifyPassword()) {
            onUserResponseWithMessage(userResponse, passwordEdit.getText().toString());
        } else {
            if (needSecondVerify(userResponse)) {
                AccountUtil.saveLoginType(getApplicationContext(), 1);
                onUserResponseWithMessage(userResponse, passwordEdit.getText().toString());
            } else {
                BindPhoneNumActivity.startWithPwdResponse(this, userResponse);
                finish();
            }
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hide();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_login) {
            InputMethodUtil.hideSoftInput(v.getContext(), v);
            // The unchecked path records the click before returning, because the shared tracking
            // call at the end is skipped.
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.showToastRes(v.getContext(), R.string.apply_agreement);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String password = passwordEdit.getText().toString();
            String phoneNumber = phoneEdit.getText().toString();
            presenter.verifyCode(phoneNumber, password);
            SensorsStat.onSensorsEvent(v.getContext(), "clickLoginButton");
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_reset_password) {
            ResetPasswordActivity.start(v.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PasswordLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra keeps the default true, so start behaves like
        // startWithDoubleCheck(context, true).
        needDoubleCheck = getIntent().getBooleanExtra("need_double_check", true);

        initAgreementText();

        agreeCheckBox = findViewById(R.id.cb_agreement);

        findViewById(R.id.iv_close).setOnClickListener(this);

        loginButton = findViewById(R.id.button_login);
        loginButton.setOnClickListener(this);
        findViewById(R.id.tv_reset_password).setOnClickListener(this);
        phoneEdit = findViewById(R.id.et_phone_number); // 电话
        passwordEdit = findViewById(R.id.et_password); // 密码

        presenter = new VerifyCodePresenter(AccountRepositoryProvider.getInstance().provideRepository(), this);

        phoneEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        // When the keyboard shows, the container drops its bottom constraint (-1,
        // ConstraintLayout's UNSET) and sits 15dp under the reset link. When the keyboard hides,
        // it returns to the parent bottom (0, PARENT_ID).
        KeyboardUtil.addKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void keyBoardShow(int keyBoardHeight) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.container.getLayoutParams();
                layoutParams.bottomToBottom = -1;
                layoutParams.topToBottom = R.id.tv_reset_password;
                layoutParams.topMargin = DensityUtils.dp2px(getApplicationContext(), 15.0F);
                binding.container.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int keyBoardHeight) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.container.getLayoutParams();
                layoutParams.bottomToBottom = 0;
                layoutParams.topToBottom = -1;
                binding.container.setLayoutParams(layoutParams);
            }
        });
    }
}
