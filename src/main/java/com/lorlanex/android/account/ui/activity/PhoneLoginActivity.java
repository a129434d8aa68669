/*
 * Lets a user sign in by phone number or by WeChat. The get-code button checks the number and asks
 * a UserUpdatePresenterImpl to send a login code; that presenter holds this activity as its view,
 * and showUpdateSuccess then opens VerifyCodeInputActivity. WeChat sign-in sends an OpenSDK auth
 * request, and a code later delivered by the local broadcast action_wx_third_login goes to a
 * WeChatLoginHelper, whose callback either saves the login or opens phone binding. onCreate must
 * find the views before initAgreementText and bindListeners use them, and onDestroy undoes its
 * receiver and EventBus registrations. An account_login_success event closes the screen with
 * RESULT_OK.
 */
package com.lorlanex.android.account.ui.activity;

import binding.PhoneLoginBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.presenter.UserUpdateContract;
import com.lorlanex.android.account.presenter.UserUpdatePresenterImpl;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.account.util.ErrorCodeUtil;
import com.lorlanex.android.account.util.WeChatLoginHelper;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.stat.SensorsStat;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.InputMethodUtil;
import com.lorlanex.android.platform.utils.KeyboardUtil;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;
import errors.ServerException;
import report.LogHelper;
import router.Router2;
import service.AppDelegate;
import service.BrowserLauncher;
import service.ServiceFactory;

/**
 * 手机号登录
 */
@Router(path = "/phoneLogin")
public class PhoneLoginActivity extends BaseLoginActivity implements UserUpdateContract.UserUpdateView {
    private static final String TAG = "PhoneLoginActivity";
    /**
     * agreementCheckBox gates both the code request and WeChat sign-in, while thirdPartyCheckBox's
     * checked state is handed to the verify-code screen.
     */
    private CheckBox agreementCheckBox;
    private CheckBox thirdPartyCheckBox;
    private ImageView logoImageView;

    public static void start(Context context) {
        Router2.build("/phoneLogin").navigate(context);
    }

    private Button getCodeButton;
    private EditText phoneEditText;
    private UserUpdatePresenterImpl presenter;
    private PhoneLoginBinding binding;

    /**
     * Reads getCodeButton, phoneEditText and agreementCheckBox, so onCreate calls it only after
     * those fields are assigned.
     */
    private void bindListeners() {
        View loginToggle = findViewById(R.id.login_tv_login_toggle);
        final boolean hideThirdLogin = AccountConfig.getInstance().shouldHideThirdLogin();

        // INVISIBLE rather than GONE keeps the toggle's space in the layout when third-party login
        // is hidden. Tapping it reports a cancel to the login service before closing, as the back
        // key does.
        loginToggle.setVisibility(hideThirdLogin ? View.INVISIBLE : View.VISIBLE);
        loginToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceFactory.getLoginService().notifyLoginCanceled();
                finish();
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button; the exact length check waits for the
                // click. For example "123" enables it, but tapping then shows the invalid-number
                // toast.
                if (s.length() <= 0) {
                    getCodeButton.setEnabled(false);
                } else {
                    getCodeButton.setEnabled(true);
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hideKeyboard(v.getContext(), v);
                if (!agreementCheckBox.isChecked()) {
                    ToastUtils2.showToastRes(v.getContext(), R.string.account_please_agree_protocol);
                    return;
                }
                String phone = phoneEditText.getText().toString();
                // Only text of exactly 11 characters is sent; the check counts characters, not
                // digits. The request carries the phone with uid 0 and the "login" purpose, unlike
                // ResetPasswordActivity, which sends a null phone and a uid.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils2.showToastRes(PhoneLoginActivity.this, R.string.account_phone_number_invalid);
                } else {
                    presenter.submitUserUpdate(phone, 0L, "login");
                }
                // This analytics event fires on every tap that passes the agreement check, whether
                // or not the number was valid.
                SensorsStat.onSensorsEvent(v.getContext(), "getSMSCode", "serviceType", "短信登陆");
            }
        });

        findViewById(R.id.login_tv_password_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordLoginActivity.start(v.getContext());
            }
        });

        findViewById(R.id.login_bt_wechat_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same agreement gate as the code button. An IWXAPI is created on each tap with
                // the app's WeChat app id, and if WeChat is not installed a toast ends the flow
                // before any request.
                if (!agreementCheckBox.isChecked()) {
                    ToastUtils2.showToastRes(v.getContext(), R.string.account_please_agree_protocol);
                    return;
                }
                // 微信登录
                SensorsStat.onSensorsEvent(v.getContext(), "clickLoginButton");
                final AppDelegate appDelegate = ServiceFactory.getAppDelegate();
                IWXAPI api = WXAPIFactory.createWXAPI(PhoneLoginActivity.this, appDelegate.getWxAppId(v.getContext()), false);
                if (!api.isWXAppInstalled()) {
                    ToastUtils2.showToast(getApplicationContext(), "您尚未安装微信");
                    return;
                }
                // snsapi_userinfo asks WeChat for profile access, and the state value is returned
                // with the auth response. The resulting code comes back to this activity through
                // wxLoginReceiver.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_fth";
                api.sendReq(req);
            }
        });
    }

    /**
     * Builds prefix, user-agreement link, "和", privacy-policy link and suffix into one text, then
     * applies config flags. It touches thirdPartyCheckBox and logoImageView, so it must run after
     * onCreate has found them.
     */
    private void initAgreementText() {
        TextView tvAgreement = findViewById(R.id.login_tv_agreement);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        //用户协议和隐私政策
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.account_agreement_prefix));
        SpannableString agreementText = new SpannableString(getResources().getString(R.string.account_user_agreement));

        // 0xFF6C97ED is a fully opaque ARGB color. EXCLUSIVE_EXCLUSIVE keeps text appended later,
        // such as "和", from taking on this span's color or click.
        agreementText.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                BrowserLauncher.openUrl(view.getContext(),AccountConfig.getInstance().getUserAgreementUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span's standard link styling from super but removes the underline.
                ds.setUnderlineText(false);
            }
        }, 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(agreementText).append("和");

        SpannableString privatePolicyText = new SpannableString("《隐私政策》");
        privatePolicyText.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, privatePolicyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privatePolicyText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                BrowserLauncher.openUrl(view.getContext(),AccountConfig.getInstance().getPrivacyPolicyUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, privatePolicyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(privatePolicyText).append(getResources().getString(R.string.account_agreement_suffix));
        tvAgreement.setText(spannableStringBuilder);

        // When third-party login is disabled, both the checkbox and the cl_third_party_list
        // container are removed from the layout.
        if(!AccountConfig.getInstance().isThirdPartyEnabled()){
            thirdPartyCheckBox.setVisibility(View.GONE);
            findViewById(R.id.cl_third_party_list).setVisibility(View.GONE);
        }
        if(AccountConfig.getInstance().isLogoHidden()){
            logoImageView.setVisibility(View.GONE);
        } else {
            logoImageView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError(Throwable e) {
        Logger.e(TAG, "获取验证码失败: ", e);
        LogHelper.report(-1, "获取验证码失败，" + e.getMessage(), 1);
        if (e instanceof ServerException) {
            ToastUtils2.showToast(this, e.getMessage());
        } else {
            ToastUtils2.showToast(this, getString(R.string.account_get_verify_code_failed_with_code, ErrorCodeUtil.getErrorCode(e)));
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
    public boolean isActive() {
        // Lets the presenter see whether this view can still take updates; it returns false once
        // finish() has been called.
        return !isFinishing();
    }

    @Override
    public void setPresenter(UserUpdateContract.UserUpdatePresenter presenter) {
        // ignore
    }

    @Override
    public void showUpdateSuccess() {
        ToastUtils2.showToastRes(this, R.string.account_verify_code_sent);
        VerifyCodeInputActivity.start(this, phoneEditText.getText().toString(), thirdPartyCheckBox.isChecked());
    }

    // 处理微信登陆相关
    private BroadcastReceiver wxLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_wx_third_login".equals(intent.getAction())) {
                // getStringExtra yields null when extra_wx_code_result is absent, and the value is
                // handed to the helper unchanged.
                String code = intent.getStringExtra("extra_wx_code_result");

                final AppDelegate appDelegate = ServiceFactory.getAppDelegate();

                // A new helper is built for each broadcast, and its results go to wxLoginCallback.
                // Only the code goes to the app's server, which holds the secret; none is read here.
                WeChatLoginHelper loginHelper = new WeChatLoginHelper(
                        getApplicationContext(),
                        AccountRepositoryProvider.getInstance().getAccountRepository(),
                        appDelegate.getWxAppId(context),
                        null, wxLoginCallback);
                loginHelper.loginWithCode(code);
            }
        }
    };

    /**
     * wxLoginReceiver reads this field only when a broadcast arrives. By then this initializer has
     * run, even though the field is declared after the receiver.
     */
    private WeChatLoginHelper.Callback2 wxLoginCallback = new WeChatLoginHelper.Callback2() {
        @Override
        public void onPhoneNotBound(ThirdLoginBindBean bean) {
            ToastUtils2.showToast(getApplicationContext(), "尚未绑定手机号，跳转至绑定手机页面");
            // Hands the unbound account's ThirdLoginBindBean to BindPhoneNumActivity's third-party
            // bind entry.
            BindPhoneNumActivity.startForThirdBind(PhoneLoginActivity.this, 1, bean, 5);
        }

        @Override
        public void onUserInfoLoaded(UserResponseRes userResponseRes) {
            onUserUpdated(userResponseRes);
        }

        @Override
        public void onThirdLoginSuccess(UserResponseRes userResponseRes, String uuid) {
            // Saves the login type and the uid/uuid pair before onUserUpdated runs, then shows the
            // success toast. userResponseRes.data must be non-null, or reading uid throws.
            AccountUtil.setLoginType(getApplicationContext(), 1);
            AccountUtil.saveLoginInfo(getApplicationContext(), userResponseRes.data.uid, uuid);
            onUserUpdated(userResponseRes);
            ToastUtils2.showSuccessToast(getApplicationContext(), "登录成功");
        }
    };

    @Override
    public void onBackPressed() {
        // Reports the cancel before the default back handling closes the screen.
        ServiceFactory.getLoginService().notifyLoginCanceled();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding supplies bottomLayout and contentLayout for the keyboard listener; the
        // other views are found by id in the same inflated root.
        binding = PhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        agreementCheckBox = findViewById(R.id.cb_agreement);
        thirdPartyCheckBox = findViewById(R.id.cb_third_party);
        logoImageView = findViewById(R.id.login_iv_logo);
        initAgreementText();
        getCodeButton = findViewById(R.id.login_bt_get_verify_code);
        phoneEditText = findViewById(R.id.et_phone_number);

        bindListeners();

        // Created after the listeners are set, which is safe because clicks can only arrive after
        // onCreate returns.
        presenter = new UserUpdatePresenterImpl(AccountRepositoryProvider.getInstance().getAccountRepository(), this);

        // 微信登录
        IntentFilter wxLoginFilter = new IntentFilter("action_wx_third_login");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. Both this and the
        // EventBus registration are matched by unregister calls in onDestroy.
        ContextCompat.registerReceiver(this, wxLoginReceiver, wxLoginFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        EventBus.getDefault().register(this);

        KeyboardUtil.registerKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up, the bottom block is hidden and contentLayout is
                // anchored 15dp below the get-code button instead of to the parent's bottom.
                binding.bottomLayout.getRoot().setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams();
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.topToBottom = R.id.login_bt_get_verify_code;
                layoutParams.topMargin = DensityUtils.dp2px(getApplicationContext(), 15.0F);
                binding.contentLayout.setLayoutParams(layoutParams);

            }

            @Override
            public void keyBoardHide(int height) {
                // Shows the bottom block again and anchors contentLayout back to the parent's
                // bottom.
                binding.bottomLayout.getRoot().setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams();
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                binding.contentLayout.setLayoutParams(layoutParams);

            }
        });

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxLoginReceiver);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus delivers events to this method by its onEvent name once register(this)
     * has run. Any account_login_success message closes the screen with RESULT_OK.
     */
    public void onEvent(AppMessage message) {
        if ("account_login_success".equals(message.getTag())) {
            Log.i("PhoneLoginActivity", "onEvent: new login success!");
            setResult(RESULT_OK);
            finish();
        }
    }
}
