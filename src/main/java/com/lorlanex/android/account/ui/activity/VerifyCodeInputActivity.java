/*
 * Screen where the user types an SMS code for a phone number. It drives two presenters with itself
 * as their view. sendCodePresenter requests a code and answers through showUpdateSuccess or
 * showError. loginPresenter logs in with the typed code and answers through onLoginSuccess or
 * onLoginFailure. A CountDownTimer of about a minute keeps the resend button disabled after a
 * send, and only the timer's finish or a failed send enables it again. Completing the code input
 * triggers the login automatically.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.presenter.UserUpdateContract;
import com.lorlanex.android.account.presenter.UserUpdatePresenterImpl;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.VerificationCodeEditText;
import com.lorlanex.android.account.ui.widget.VerificationCodeInput;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.account.util.ErrorCodeUtil;
import com.lorlanex.android.platform.stat.SensorsStat;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.yy.android.educommon.log.Logger;

import java.util.Set;

import errors.ServerException;
import logging.LogHelper;
import session.UserSession;

/**<br/>
 * 验证码界面<br>
*/
@Router(path = "/verifyCodeInput")
public class VerifyCodeInputActivity extends BaseLoginActivity
        implements RenviNixContract.View2 {
    private static final String TAG = "VerifyCodeInputActivity";

    private VerificationCodeEditText codeEditText;
    private Button getCodeButton;
    private CountDownTimer countDownTimer;

    private String phoneNumber;
    /**
     * Defaults to "login" when the extra is missing or empty, and is sent with each code request.
     */
    private String loginOpt;
    /**
     * Read from extra_uid and 0 when absent; start() sets neither this extra nor extra_opt.
     */
    private long uid;
    private UserUpdatePresenterImpl sendCodePresenter;
    private DisplayUtil loginPresenter;
    /**
     * Defaults to true when the extra is absent, and decides the protocol accept type stored on
     * login success.
     */
    private boolean acceptServiceProtocol;

    // 发送验证码到手机号
    private void sendVerifyCode() {
        // Disabled before the request so repeated taps cannot send twice; showError or the
        // countdown's onFinish enables it again.
        getCodeButton.setEnabled(false);
        sendCodePresenter.submitUserUpdate(phoneNumber, uid, loginOpt);
        SensorsStat.onSensorsEvent(this, "getSMSCode", "serviceType", getLoginType());
    }

    public static void start(Context context, String phoneNumber, boolean acceptProtocol) {
        Intent starter = new Intent(context, VerifyCodeInputActivity.class);
        starter.putExtra("extra_phone_number", phoneNumber);
        starter.putExtra("extra_accept_service_protocol", acceptProtocol);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_input);
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView phoneNumTextView = (TextView) findViewById(R.id.phone_number_text);
        codeEditText = (VerificationCodeEditText) findViewById(R.id.verify_code_edit_text);
        loginOpt = getIntent().getStringExtra("extra_opt");
        if (TextUtils.isEmpty(loginOpt)) {
            loginOpt = "login";
        }
        uid = getIntent().getLongExtra("extra_uid", 0L);
        phoneNumber = getIntent().getStringExtra("extra_phone_number");
        acceptServiceProtocol = getIntent().getBooleanExtra(
                "extra_accept_service_protocol", true);

        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumTextView.setText("验证码已发送至：" + phoneNumber);
        }
        getCodeButton = (Button) findViewById(R.id.get_code_button);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        // The activity is the view for both presenters; its setPresenter is empty, so it reaches
        // the presenters through these fields.
        sendCodePresenter = new UserUpdatePresenterImpl(AccountRepositoryProvider.getInstance().getAccountApi(),
                this);
        loginPresenter = new DisplayUtil(AccountRepositoryProvider.getInstance().getAccountApi(),
                this);
        // Ticks once a second for about a minute and shows whole seconds left, so 45500 ms
        // remaining renders as 45. onFinish restores the resend label and enables the button.
        countDownTimer = new CountDownTimer(60001, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(getString(R.string.resend_countdown,
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                getCodeButton.setEnabled(true);
                getCodeButton.setText(getString(R.string.resend_verify_code));
            }
        };
        codeEditText.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnVerificationCodeChangedListener() {

            @Override
            public void onInputCompleted(CharSequence s) {
                verifyCode(s);
            }

            @Override
            public void onCodeChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // After 200 ms, makes the code field focusable, focuses it and opens the soft keyboard for
        // it.
        codeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                codeEditText.setFocusable(true);
                codeEditText.setFocusableInTouchMode(true);
                codeEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(codeEditText, 0);
            }
        }, 200);
        // With shouldStartCountdown true, as here, arriving on the screen only starts the
        // countdown and sends nothing. An override returning false makes the screen send a code at
        // once, and the countdown then starts from showUpdateSuccess.
        if (shouldStartCountdown()) {
            countDownTimer.start();
        } else {
            sendVerifyCode();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so its ticks stop updating the button once the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Value attached to the getSMSCode stat event.
     */
    protected String getLoginType() {
        return "短信登陆";
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0);
    }

    protected boolean shouldStartCountdown() {
        return true;
    }

    /**
     * Handles a failed code request: server errors show their message as is, and other errors show
     * get_verify_code_failed filled with the code from ErrorCodeUtil.
     */
    @Override
    public void showError(Throwable e) {
        getCodeButton.setEnabled(true);
        Logger.e(TAG, "onGetVerifyCodeFailure: ", e);
        if (e instanceof ServerException) {
            ToastUtils2.showMessage(this, e.getMessage());
        } else {
            ToastUtils2.showMessage(this, getString(R.string.get_verify_code_failed, ErrorCodeUtil.getErrorCode(e)));
        }
        LogHelper.e(-1, "获取验证码失败，" + e.getMessage(), 1);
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
    public void setPresenter(UserUpdateContract.UserUpdatePresenter presenter) {

    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showUpdateSuccess() {
        // Runs after a code was sent; restarting the countdown keeps the button disabled for
        // another cycle.
        countDownTimer.start();
        ToastUtils2.showMessageRes(this, R.string.verify_code_sent);
    }

    protected void verifyCode(CharSequence code) {
        // Joins the client ids with commas, so {"a","b"} gives "a,b", and a null or empty set
        // sends an empty string. Called from the code field's onInputCompleted.
        Set<String> cids = UserSession.getCommonService().getCids(this);
        String cidsString = "";
        if (cids != null && cids.size() > 0) {
            cidsString = TextUtils.join(",", cids);
        }
        loginPresenter.loginBySms(phoneNumber, code.toString(), cidsString);

        SensorsStat.onSensorsEvent(this, "clickSMSLoginButton");
    }

    @Override
    public void onLoginFailure(Throwable e) {
        Logger.e(TAG, "验证码登录失败: ", e);
        LogHelper.e(-1, e.getMessage(), 1);
        // Server errors show their own message; other errors show login_failed followed by the
        // ErrorCodeUtil code in parentheses.
        if (e instanceof ServerException) {
            ToastUtils2.showMessage(this, e.getMessage());
        } else {
            ToastUtils2.showMessage(this, getString(R.string.login_failed) + "(" + ErrorCodeUtil.getErrorCode(e) + ")");
        }
    }

    @Override
    public void onLoginSuccess(UserResponseRes userResponse) {
        // Stores 1 when the protocol was accepted and 2 otherwise, before onUserUpdated processes
        // the response.
        AccountUtil.setProtocolAcceptType(getApplicationContext(), acceptServiceProtocol ? 1 : 2);
        onUserUpdated(userResponse);
    }
}
