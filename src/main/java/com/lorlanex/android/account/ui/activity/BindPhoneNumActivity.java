/*
 * Runs a screen that either verifies an already-bound phone or binds a new phone, using a
 * six-digit SMS code. The intent chooses the flow. A password-login response whose phone is
 * verified gives verify mode, and one whose phone is not verified binds with that response's
 * token. Jump type 1 with a bind bean logs in by code and then registers third-party ids. With
 * neither, the phone is bound with the stored account token. Every server call goes through the
 * ThirdLoginPresenter built at the end of onCreate. The send-code button's state is shared between
 * the phone watcher, onClick, the countdown, showError and onDestroy.
 */
package com.lorlanex.android.account.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.presenter.UserUpdateContract;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.account.util.ErrorCodeUtil;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.HqTextInputLayout;
import com.lorlanex.android.service.account.AccountInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.EduLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import errors.ServerException;
import logging.LogHelper;
import services.CourseActionHelper;
import services.ServiceFactory;

@Router(path = "/bindPhone")
public class BindPhoneNumActivity extends BaseLoginActivity implements View.OnClickListener, ThirdLoginContract.ThirdLoginView {

    private static final String TAG = "BindPhoneNumActivity";
    /**
     * When the intent carries this type, submit logs in with the code and then registers
     * third-party ids, and the close button sets no result.
     */
    public static final int JUMP_TYPE_BIND = 1; // 跳转类型：第三方绑定
    private HqTextInputLayout phoneInputLayout;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeView;
    private Button submitButton;
    private TextView titleView;
    private TextView tipView;
    private ThirdLoginPresenter presenter;
    private int jumpType;
    private ThirdLoginBindBean thirdBindBean;
    /**
     * Set only in onLoginSuccess when a bind bean exists; onRegisterSuccess completes login with
     * it only when it is non-null.
     */
    private UserResponseRes bindResponse; // 验证码登录的响应结果，用于绑定第三方账号
    private UserResponseRes pwdResponse; // 密码登录的响应结果
    /**
     * While true, the phone watcher keeps send-code disabled even at 11 characters; only
     * resetSendCodeButton clears it.
     */
    private boolean isSendCodeLocked; // 验证码请求中或倒计时中

    /**
     * Seconds shown are millisUntilFinished / 1000, truncated, so 59,400 ms shows 59. The timer is
     * started only from showUpdateSuccess and is cancelled in showError and onDestroy.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60001, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeView.setText(getString(R.string.account_msg_get_verify_code_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Releasing the lock after the full minute lets the phone watcher enable the button on
            // later edits.
            resetSendCodeButton();
        }
    };

    /**
     * 绑定手机号
     */
    private void bindPhone(String phoneNum, String code) {
        // Joins the helper's account types with commas, so a set of two types a and b gives "a,b"
        // in set iteration order; a null or empty set sends an empty string.
        CourseActionHelper helper = ServiceFactory.getCourseActionHelper();
        Set<String> accountTypes = helper.getAccountTypes(this);
        String types = "";
        if (accountTypes != null && accountTypes.size() > 0) {
            types = TextUtils.join(",", accountTypes);
        }
        presenter.loginWithCode(phoneNum, code, types, true);
    }

    private void resetSendCodeButton() {
        // The lock is cleared along with enabling the button, or the next phone edit would disable
        // it again.
        isSendCodeLocked = false;
        sendCodeView.setEnabled(true);
        sendCodeView.setText(R.string.account_msg_get_verify_code);
    }

    /**
     * for third bind
     *
     * @param activity
     * @param jumpType bindType
     * @param bean     the third bind info
     * @param code     requestCode
     */
    public static void startForThirdBind(Activity activity, int jumpType, ThirdLoginBindBean bean, int code) {
        // These extra keys must match the ones onCreate reads.
        Intent intent = new Intent(activity, BindPhoneNumActivity.class);
        intent.putExtra("extra_jump_type", jumpType);
        intent.putExtra("extra_jump_third_bind_bean", bean);
        activity.startActivityForResult(intent, code);
    }

    public static void start(Context context) {
        // With no extras, onCreate gets jump type 0 and no password response, so submit binds with
        // the stored account token.
        Intent intent = new Intent(context, BindPhoneNumActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param userResponse 密码登录的响应结果
     */
    public static void startWithPwdResponse(Context context, UserResponseRes userResponse) {
        // onCreate reads this response to choose between verifying the bound phone and binding a
        // new one.
        Intent intent = new Intent(context, BindPhoneNumActivity.class);
        intent.putExtra("extra_pwd_response", userResponse); // 登录成功后的响应体
        context.startActivity(intent);
    }

    private void submitCodeWithToken(String phone, String code) {
        String token;
        long uid;
        // Token and uid come from the passed password response when there is one, which then needs
        // non-null data, and otherwise from the account service.
        if (pwdResponse != null) {
            UserResponseRes.UserResponseData response = pwdResponse.data;
            token = response.token;
            uid = response.uid;
        } else {
            AccountInfo accountInfo = ServiceFactory.getAccountInfo();
            token = accountInfo.getToken();
            uid = accountInfo.getUid();
        }
        presenter.bindPhone(uid, phone, code, token);
    }

    /**
     * 拉取验证码
     */
    private void sendSmsCode(String phone) {
        // Sends the typed phone with uid 0; sendSmsCodeByUid does the reverse, an empty phone with
        // a real uid.
        presenter.submitUserUpdate(phone, 0, "bindphone");
    }

    /**
     * 根据uid拉取验证码
     */
    private void sendSmsCodeByUid(long uid) {
        // Used in verify mode, where the phone field is read-only and the request is keyed by uid.
        presenter.submitUserUpdate("", uid, "bindphone");
    }

    // 是否可以提交服务器
    private void updateSubmitState() {
        // Lengths are checked after trimming and digits are not checked: "13800000000" with
        // "123456" enables submit, while a 5-character code or a 12-character phone disables it.
        String phoneStr = phoneEdit.getText().toString().trim();
        String codeStr = codeEdit.getText().toString().trim();
        if (phoneStr.length() == 11 && codeStr.length() == 6) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 手机号是否已经验证
     */
    private boolean isPhoneVerified() {
        // False whenever no password response came in, so the third-bind and plain-bind flows
        // never enter verify mode.
        return pwdResponse != null && pwdResponse.isMobileVerified();
    }

    /**
     * Left empty; the presenter is built directly in onCreate.
     */
    @Override
    public void setPresenter(UserUpdateContract.UserUpdatePresenter presenter) {

    }

    @Override
    public void showError(Throwable e) {
        // Server errors show their own message; others show a generic text filled with a numeric
        // code from ErrorCodeUtil.
        EduLog.d(this, e.toString());
        if (e instanceof ServerException) {
            ToastUtil.showToast(this, e.getMessage());
        } else {
            int errorCode = ErrorCodeUtil.getErrorCode(e);
            ToastUtil.showToast(this, getString(R.string.user_toast_send_sms_code_error, errorCode));
        }

        // Any error, not only an SMS one, stops the countdown and unlocks the send button so the
        // user can retry.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            resetSendCodeButton();
        }
    }

    @Override
    public void onRegisterSuccess(ThirdUserResponse response) {
        // Last step of the third-party bind: if the code-login response was kept, login type 1 is
        // saved and the user is updated with it. The success toast shows either way.
        if (bindResponse != null) {
            AccountUtil.saveLoginType(getApplicationContext(), 1);
            onUserUpdated(bindResponse);
        }
        ToastUtil.showToast(getApplicationContext(), "绑定成功！");
    }

    @Override
    public void onCheckBoundFailure(Throwable e) {
        ToastUtil.showToast(this, e.getMessage());
    }

    @Override
    public void onRegisterFailure(Throwable e) {
        Log.e(TAG, "onBindThirdUserFailure: ", e);
        if (e instanceof ServerException) {
            ToastUtil.showToast(getApplicationContext(), e.getMessage());
        } else {
            ToastUtil.showToast(getApplicationContext(), "绑定失败！");
        }
    }

    @Override
    public void onBindPhoneFailure(Throwable e) {
        EduLog.e(TAG, "onBindPhoneFailure: ", e);
        if (e instanceof ServerException) {
            // Server code 206 also opens the password login page, while the message still shows
            // and this page stays open.
            if (((ServerException) e).getCode() == 206) {
                PasswordLoginActivity.start(this);
            }
            ToastUtil.showToast(this, e.getMessage());
        } else {
            ToastUtil.showToastRes(this, R.string.user_toast_bind_phone_error);
        }
        // Every bind failure is recorded as a login_bind_phone event with result 0 and the error
        // message.
        LogHelper.recordEvent("login_bind_phone", 0, "绑定手机失败," + e.getMessage());
    }

    @Override
    public void onCheckBoundSuccess(UserResponseRes res) {
        // The response argument is not used; login completes with the original password response.
        AccountUtil.saveLoginType(getApplicationContext(), 1);
        onUserUpdated(pwdResponse);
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
        // Send-code locks the button as soon as the request goes out. It stays locked until the
        // countdown started in showUpdateSuccess finishes or showError resets it.
        if (id == R.id.acc_bind_phone_send_code) {
            if (isPhoneVerified()) {
                sendSmsCodeByUid(pwdResponse.data.uid);
            } else {
                sendSmsCode(phoneEdit.getText().toString().trim());
            }
            isSendCodeLocked = true;
            sendCodeView.setEnabled(false);
        } else if (id == R.id.button_login) {
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            // Submit picks one flow, checked in this order: verify mode checks the code against
            // the uid, jump type 1 logs in with the code for a third-party bind, and otherwise the
            // phone is bound with the current token.
            if (isPhoneVerified()) {
                presenter.checkAccountBound(pwdResponse.data.uid, code);
            } else if (jumpType == JUMP_TYPE_BIND) {
                bindPhone(phone, code);
            } else {
                submitCodeWithToken(phone, code);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_fragment_bind_phone);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Outside the third-bind flow, closing returns RESULT_OK; in that flow the caller
                // of startForThirdBind gets no result set here.
                if (jumpType != JUMP_TYPE_BIND) {
                    setResult(RESULT_OK);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        phoneInputLayout = findViewById(R.id.layout_phone);
        phoneEdit = findViewById(R.id.bind_phone_number); // 输入手机号
        codeEdit = findViewById(R.id.bind_phone_code);
        sendCodeView = findViewById(R.id.acc_bind_phone_send_code);
        // Stays disabled until the phone watcher sees 11 characters and no lock.
        sendCodeView.setEnabled(false);
        submitButton = findViewById(R.id.button_login);
        titleView = findViewById(R.id.acc_bind_phone_title);
        tipView = findViewById(R.id.acc_bind_phone_title_bind_tip);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
                String phoneNumber = phoneEdit.getText().toString();
                sendCodeView.setEnabled(!isSendCodeLocked && phoneNumber.length() == 11); // 手机号满11位才可获取验证码
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Extras are read after the watchers are attached.
        jumpType = getIntent().getIntExtra("extra_jump_type", 0); // 跳转类型
        thirdBindBean = (ThirdLoginBindBean) getIntent().getSerializableExtra("extra_jump_third_bind_bean");
        pwdResponse = (UserResponseRes) getIntent().getSerializableExtra("extra_pwd_response");

        if (isPhoneVerified()) {
            titleView.setText("验证手机号");
            tipView.setText("为保证账号为本人登录，需进行手机号验证。\n您已绑定手机号，请使用已绑定手机号进行验证。");
            // This setText fires the phone watcher, so send-code is enabled when the bound number
            // has 11 characters and submit follows the code length.
            phoneEdit.setText(pwdResponse.data.phone);
            // Consuming every touch keeps the bound number from being edited; the clear control is
            // turned off as well.
            phoneEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            phoneInputLayout.setCleanEnable(false);
        } else {
            titleView.setText("绑定手机号");
            tipView.setText("为保证账号为本人登录，需进行手机号验证。\n您还未绑定手机号，请输入需绑定的手机号。");
        }

        // Created last; the watchers that fire during onCreate do not use it.
        presenter = new ThirdLoginPresenter(AccountRepositoryProvider.getInstance().provideRepository(), this);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so onTick no longer writes to the view once the page is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result, unlike the close button outside the third-bind
        // flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onBindPhoneSuccess(UserResponseRes userResponse) {
        // The bind-success message is posted on the event bus before either branch runs.
        EventBus.getDefault().post(AppMessage.create("account_bind_phone_success", null));
        // Password-login path: the verify time is recorded, and PasswordLoginActivity's
        // needSecondVerify compares it against 30 days. The response is then marked verified with
        // the typed phone, login type 1 is saved, and login completes. Otherwise the stored user
        // gets the phone and is saved, and the page returns RESULT_OK.
        if (pwdResponse != null) {
            AccountUtil.setLastVerifyTime(this, System.currentTimeMillis());
            pwdResponse.data.isMobileVerified = 1;
            pwdResponse.data.phone = phoneEdit.getText().toString();
            AccountUtil.saveLoginType(getApplicationContext(), 1);
            onUserUpdated(pwdResponse);
        } else {
            User user = AccountHelper.getInstance().getUser();
            user.setMobileVerified(true);
            user.setMob(phoneEdit.getText().toString());
            AccountHelper.getInstance().saveUser(this, user);
            setResult(RESULT_OK);
            finish();
            ToastUtil.showToastRes(this, R.string.user_toast_bind_phone_success);
        }
    }

    @Override
    public void onLoginSuccess(UserResponseRes response) {
        // Only the third-bind flow continues here and keeps this login's token and uid for
        // registration. It builds two id entries, source 8 "wechat" with the bean's unionId and
        // source 9 with the helper's service name and the openId, plus the nickname and avatar.
        if (response.isSuccessful() && thirdBindBean != null) {
            bindResponse = response;
            CourseActionHelper helper = ServiceFactory.getCourseActionHelper();

            List<ThirdOpenIdBean> list = new ArrayList<>();
            ThirdOpenIdBean weChat = new ThirdOpenIdBean();
            weChat.source = 8;
            weChat.srvName = "wechat";
            weChat.openId = thirdBindBean.unionId;
            ThirdOpenIdBean srvName = new ThirdOpenIdBean();
            srvName.source = 9;
            srvName.srvName = helper.getSrvName(this);
            srvName.openId = thirdBindBean.openId;
            list.add(weChat);
            list.add(srvName);

            ThirdAddInfoBean thirdAddInfoBean = new ThirdAddInfoBean();
            thirdAddInfoBean.nickName = thirdBindBean.weChatName;
            thirdAddInfoBean.avatarUrl = thirdBindBean.weChatAvatarUrl;

            presenter.registerThirdAccount(bindResponse.data.token, bindResponse.data.uid, list, thirdAddInfoBean, ServiceFactory.getCourseActionHelper().getDeviceId(getApplicationContext()));
        } else {
            // Without a successful response or a bind bean, the user is still updated with the
            // response and a failure toast shows.
            onUserUpdated(response);
            ToastUtil.showToast(getApplicationContext(), "绑定失败，请重新尝试！");
        }
    }

    @Override
    public void onLoginFailure(Throwable t) {
        EduLog.e(this, "BindPhoneNumActivity onLoginFailure: ", t);
        ToastUtil.showToast(getApplicationContext(), "绑定失败，请重新尝试！");
    }

    @Override
    public void showUpdateSuccess() {
        ToastUtil.showToastRes(this, R.string.user_update_success);
        // The countdown starts only once the code request succeeds; until then the button stays
        // locked from onClick.
        countDownTimer.start();
    }
}
