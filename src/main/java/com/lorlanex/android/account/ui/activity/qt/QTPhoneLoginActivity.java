/*
 * Drives a phone-number login screen that puts SMS code requests behind user-agreement and privacy
 * checkboxes, and also offers WeChat login and a switch to password login. Tapping the code button
 * runs checkAgreementsAndSendCode, which may show a dialog before sendSmsCode hands the number to
 * the presenter; the presenter's success callback, showUpdateSuccess, opens the code entry screen.
 * WeChat login takes two steps: a click sends an OAuth request through the WeChat SDK, and a local
 * broadcast carrying a code is handed to WeChatLoginHelper, whose callback either routes to phone
 * binding or completes login. The broadcast receiver and the EventBus subscription are registered
 * in onCreate and released in onDestroy, and a login-success AppMessage on the bus closes the
 * screen with RESULT_OK.
 */
package com.lorlanex.android.account.ui.activity.qt;

import databinding.QtPhoneLoginBinding;

import services.CourseActionHelper;
import services.ServiceFactory;
import session.UserSession;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.presenter.UserUpdateContract;
import com.lorlanex.android.account.presenter.UserUpdatePresenterImpl;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.activity.BaseLoginActivity;
import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.account.util.ErrorCodeUtil;
import com.lorlanex.android.account.util.WeChatLoginHelper;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.stat.PlatformStatHelper;
import com.lorlanex.android.platform.stat.SensorsStat;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.KeyboardUtil;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.MessageDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.educommon.log.Logger;
import de.greenrobot.event.EventBus;
import errors.ServerException;
import router.Router2;

/**
 * The route path here must match the one start() builds, or the router cannot resolve this screen.
 */
@Router(path = "/qtPhoneLogin")
public class QTPhoneLoginActivity extends BaseLoginActivity implements UserUpdateContract.UserUpdateView {

    private static final String TAG = "QTPhoneLoginActivity";

    private EditText phoneInput;
    private Button getCodeButton;
    /**
     * Created in onCreate with this activity as its view, so submitUserUpdate reports back through
     * showLoading, hideLoading, showError and showUpdateSuccess.
     */
    private UserUpdatePresenterImpl presenter;
    /**
     * Kept from onCreate so the WeChat receiver can give WeChatLoginHelper the same repository the
     * presenter uses.
     */
    private AccountApi accountRepo;
    private CheckBox userAgreementCheckBox;
    private CheckBox privacyCheckBox;

    /**
     * Inflated in onCreate; the keyboard listener reaches its layouts through this binding, while
     * the other views are found by id on the same content view.
     */
    private QtPhoneLoginBinding binding;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context, such as the application
     * context.
     */
    public static void start(Context context) {
        Router2.build("/qtPhoneLogin").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start(context);
    }

    @Override
    public void showError(Throwable throwable) {
        Logger.e(TAG, "onGetVerifyCodeFailure: ", throwable);
        // Server errors already carry a message for display, so it is shown as is; any other
        // failure gets the generic text filled with the code ErrorCodeUtil extracts.
        if (throwable instanceof ServerException) {
            ToastUtils2.show(this,throwable.getMessage());
        } else {
            ToastUtils2.show(this,getString(R.string.get_verify_code_failed_with_code, ErrorCodeUtil.getErrorCode(throwable)));
        }
    }

    @Override
    public void setPresenter(UserUpdateContract.UserUpdatePresenter presenter) {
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
        return !isFinishing();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back counts as abandoning login, so the session is told before the activity
        // closes; the back icon does the same.
        UserSession.getInstance().cancelLogin();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = QtPhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        userAgreementCheckBox = findViewById(R.id.cb_user_agreement);
        privacyCheckBox = findViewById(R.id.cb_privacy_agreement);
        setupAgreementText();

        getCodeButton = findViewById(R.id.btn_get_code);
        phoneInput = findViewById(R.id.et_phone);

        // setupClickListeners reads phoneInput and getCodeButton, so both lookups must come first
        // or the listeners would dereference null fields.
        setupClickListeners();

        // 键盘弹出/收起时调整底部区域和登录方式布局的位置
        KeyboardUtil.registerKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void keyBoardHide(int height) {
                // Keyboard hidden: restore the bottom area, pin the login options to the parent's
                // bottom edge and give the welcome block its 94dp top margin.
                binding.bottomLayout.getRoot().setVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams loginParams = (ConstraintLayout.LayoutParams) binding.loginLayout.getLayoutParams();
                // Setting one vertical constraint and unsetting the other keeps the login layout
                // anchored to exactly one edge; keyBoardShow swaps the pair back.
                loginParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                loginParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                binding.loginLayout.setLayoutParams(loginParams);

                ConstraintLayout.LayoutParams welcomeParams = (ConstraintLayout.LayoutParams) binding.welcomeLayout.getLayoutParams();
                welcomeParams.topMargin = DensityUtils.dp2px(getApplicationContext(), 94);
                binding.welcomeLayout.setLayoutParams(welcomeParams);
            }

            @Override
            public void keyBoardShow(int height) {
                // Keyboard shown: hide the bottom area, hang the login options 15dp below the code
                // button instead of the bottom edge, and pull the welcome block up to a 50dp
                // margin.
                binding.bottomLayout.getRoot().setVisibility(View.GONE);

                ConstraintLayout.LayoutParams loginParams = (ConstraintLayout.LayoutParams) binding.loginLayout.getLayoutParams();
                loginParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                loginParams.topToBottom = R.id.btn_get_code;
                loginParams.topMargin = DensityUtils.dp2px(getApplicationContext(), 15);
                binding.loginLayout.setLayoutParams(loginParams);

                ConstraintLayout.LayoutParams welcomeParams = (ConstraintLayout.LayoutParams) binding.welcomeLayout.getLayoutParams();
                welcomeParams.topMargin = DensityUtils.dp2px(getApplicationContext(), 50);
                binding.welcomeLayout.setLayoutParams(welcomeParams);
            }
        });

        // One repository instance serves both the presenter and, through accountRepo, the WeChat
        // login path.
        AccountApi userApi = AccountRepositoryProvider.getInstance().getAccountRepository();
        accountRepo = userApi;
        presenter = new UserUpdatePresenterImpl(userApi, this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_wx_third_login");
        // The action string must match the check inside mWechatReceiver, or received broadcasts
        // are ignored.
        LocalBroadcastManager.getInstance(this).registerReceiver(mWechatReceiver, intentFilter);

        // Registering makes onEvent(AppMessage) a bus subscriber; onDestroy unregisters it so the
        // bus does not keep a finished activity.
        EventBus.getDefault().register(this);

        binding.titleText.setText(getResources().getString(R.string.login_welcome_title, getResources().getString(R.string.app_name)));
    }

    @Override
    protected void onDestroy() {
        // Both registrations from onCreate are undone before the superclass tears the activity
        // down.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWechatReceiver);
        super.onDestroy();
    }

    /**
     * The user agreement is checked first. If it is unticked, the dialog's agree button only ticks
     * the box and nothing is sent, so a second tap is needed. If only privacy is unticked, both
     * buttons send the code, and only agree ticks the box, whose state is later passed to the code
     * entry screen.
     */
    private void checkAgreementsAndSendCode() {
        if (!userAgreementCheckBox.isChecked()) {
            SpannableStringBuilder userAgreement =
                    new SpannableStringBuilder("您还未同意");
            // The agreement link text is built by QTPasswordLoginActivity so both screens show the
            // same links; the true flag here and false in setupAgreementText choose between its
            // two forms.
            userAgreement = QTPasswordLoginActivity.buildAgreementText(this, userAgreement, true);
            userAgreement.append("，是否同意");

            MessageDialog messageDialog =
                    new MessageDialog.MessageDialogBuilder(QTPhoneLoginActivity.this)
                            .setMessage(userAgreement)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("同意", (dialog, which) -> onAgreeChecked(dialog, which))
                            .create();
            messageDialog.show();
        } else if (!privacyCheckBox.isChecked()) {
            MessageDialog messageDialog = new MessageDialog.MessageDialogBuilder(QTPhoneLoginActivity.this)
                    .setMessage(getString(R.string.privacy_dialog_message, getString(R.string.app_name)))
                    .setNegativeButton("不同意", (dialog, which) -> sendSmsCodeAnyway(dialog, which))
                    .setPositiveButton("同意", (dialog, which) -> agreeAndSendSmsCode(dialog, which))
                    .create();
            messageDialog.show();
        } else {
            sendSmsCode();
        }
    }

    private void sendSmsCode() {
        String phoneNumber = phoneInput.getText().toString();
        // Only non-empty input of exactly 11 characters passes: a 10-digit entry shows the invalid
        // toast, while an 11-digit one goes to the presenter with 0L and the "login" type. The
        // characters themselves are not checked here.
        if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length()==11){
            presenter.submitUserUpdate(phoneNumber,0L,"login");
        }else{
            ToastUtils2.showRes(QTPhoneLoginActivity.this,R.string.phone_number_invalid);
        }
        // The analytics event fires whether or not the number passed validation.
        SensorsStat.onSensorsEvent(this,"getSMSCode", "serviceType", "短信登陆");
    }

    /**
     * 未同意协议弹窗选择“同意”回调
     */
    private void onAgreeChecked(MessageDialog dialog, int which) {
        // Ticking the box does not send anything; the user must tap the code button again.
        userAgreementCheckBox.setChecked(true);
    }

    /**
     * 发送验证码弹窗“不同意”回调
     */
    private void sendSmsCodeAnyway(MessageDialog dialog, int which) {
        // Declining privacy still requests the code, leaving privacyCheckBox unticked for
        // showUpdateSuccess to pass on.
        sendSmsCode();
    }

    /**
     * 发送验证码弹窗“同意”回调
     */
    private void agreeAndSendSmsCode(MessageDialog dialog, int which) {
        // The box is ticked before sending so that showUpdateSuccess reads the consent as given.
        privacyCheckBox.setChecked(true);
        sendSmsCode();
    }

    private void setupClickListeners() {
        View back = findViewById(R.id.iv_back);
        // INVISIBLE hides the back icon in forced-login mode but keeps its space in the layout;
        // the system back key still reaches onBackPressed.
        back.setVisibility(AccountConfig.getInstance().isForceLogin() ? View.INVISIBLE : View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                UserSession.getInstance().cancelLogin();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any non-empty text enables the button; length is checked only on tap, in
                // sendSmsCode.
                if (editable.length() > 0) {
                    getCodeButton.setEnabled(true);
                } else {
                    getCodeButton.setEnabled(false);
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                checkAgreementsAndSendCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        View toPasswordLogin = findViewById(R.id.tv_password_login);
        toPasswordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The password screen opens on top; this activity is not finished and stays in the
                // stack.
                QTPasswordLoginActivity.start(v.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View wechatLogin = findViewById(R.id.iv_wechat_login);
        wechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // WeChat login needs only the user agreement, not the privacy box, and a missing
                // agreement gives a toast rather than a dialog.
                if (!userAgreementCheckBox.isChecked()) {
                    ToastUtils2.showRes(view.getContext(), R.string.please_agree_user_agreement);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                PlatformStatHelper.onEvent(getApplicationContext(), "Login_clickWeChat");
                SensorsStat.onSensorsEvent(view.getContext(),"clickLoginButton" );
                final CourseActionHelper helper = ServiceFactory.getCourseActionHelper();
                // The app id comes from the course action helper; the false argument turns off the
                // SDK's signature check.
                IWXAPI mWxApi = WXAPIFactory.createWXAPI(QTPhoneLoginActivity.this, helper.getWeChatAppId(view.getContext()), false);
                if (mWxApi.isWXAppInstalled()) {
                    // send oauth request
                    final SendAuth.Req req = new SendAuth.Req();
                    // The request only opens WeChat for authorization; mWechatReceiver is where an
                    // authorization code delivered by broadcast is consumed.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_fth";
                    mWxApi.sendReq(req);
                } else {
                    ToastUtils2.show(getApplicationContext(), "您尚未安装微信");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void setupAgreementText() {
        TextView textView = (TextView) findViewById(R.id.tv_user_agreement);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The agreement text holds clickable spans, which respond to taps only with
        // LinkMovementMethod set.
        textView.setText(QTPasswordLoginActivity.buildAgreementText(this, new SpannableStringBuilder("同意"), false));

        TextView policyText = (TextView) findViewById(R.id.tv_privacy_agreement);
        policyText.setText(getResources().getString(R.string.privacy_agreement_hint, getString(R.string.app_name)));
    }

    @Override
    public void showUpdateSuccess() {
        ToastUtils2.showRes(this,R.string.verify_code_sent);
        // Passes the entered number and the current privacy consent on; the code entry screen
        // carries the login forward.
        VerifyCodeInputActivity.start(QTPhoneLoginActivity.this, phoneInput.getText().toString(), privacyCheckBox.isChecked());
    }

    private BroadcastReceiver mWechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The auto-track hook runs first so every broadcast is recorded, including those with
            // other actions.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
           Log.d(TAG, "mWechatReceiver onReceive: "+ intent.getAction());
            if ("action_wx_third_login".equals(intent.getAction())) {
                // The code is passed straight to loginWithCode without a null or empty check.
                String code = intent.getStringExtra("extra_wx_code_result");
                final CourseActionHelper helper = ServiceFactory.getCourseActionHelper();
                // Only the code goes to the app's server, which holds the secret; none is read here.
                WeChatLoginHelper weChatLoginHelper = new WeChatLoginHelper(getApplicationContext(), accountRepo,
                        helper.getWeChatAppId(context), null, thirdLoginCallback);
                // A new helper is built for each broadcast, and results come back through
                // thirdLoginCallback.
                weChatLoginHelper.loginWithCode(code);
            }
        }
    };

    private WeChatLoginHelper.Callback thirdLoginCallback = new WeChatLoginHelper.Callback() {

        @Override
        public void onPhoneNotBound(ThirdLoginBindBean bindModel) {
            // The bind screen opens on top of this activity, which stays open.
            ToastUtils2.show(QTPhoneLoginActivity.this.getApplicationContext(),"尚未绑定手机号，跳转至绑定手机页面");
            // 尚未绑定手机号，跳转至绑定手机页面
            BindPhoneNumActivity.startForThirdBind(QTPhoneLoginActivity.this,1,bindModel, 5);
        }

        @Override
        public void onLoginSuccess(UserResponseRes response) {
            // A plain login success goes straight to the shared success handling, with no login
            // type set or report sent.
            QTPhoneLoginActivity.this.handleLoginSuccess(response);
        }

        @Override
        public void onThirdLoginSuccess(UserResponseRes response, String isRegister) {
            // The third-party path records login type 1 and reports the uid and the register flag
            // before the shared success handling and the toast.
            AccountUtil.setLoginType(getApplicationContext(),1);
            AccountUtil.reportLogin(getApplicationContext(),response.data.uid,isRegister);
            QTPhoneLoginActivity.this.handleLoginSuccess(response);
            ToastUtils2.show(QTPhoneLoginActivity.this.getApplicationContext(),"登录成功");
        }
    };

    public void onEvent(AppMessage msg) {
        // Any login path that posts this tag on the default bus closes this screen and gives
        // RESULT_OK to the caller.
        if ("account_login_success".equals(msg.getTag())) {
            Log.i(TAG, "onEvent: new login success!");
            setResult(RESULT_OK);
            finish();
        }
    }
}
