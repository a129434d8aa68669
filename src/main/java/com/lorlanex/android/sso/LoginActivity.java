/*
 * Shows a username and password sign-in screen whose login button stays disabled until both fields
 * hold text. The trimmed credentials go through the user API on an IO thread, and the reply is
 * handled on the main thread. A successful reply saves the credentials to EduPrefStore, sends a
 * user tag read from the config properties with an expiry 364 days out, and hands the response to
 * the inherited onLoginSuccess. Failures become toasts. Static start helpers build the launching
 * Intent with optional channel, home and redirect extras, and the other taps lead to registration,
 * the home screen or a password-reset web page.
 */
package com.lorlanex.android.sso;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.Constants;
import com.android.tiku.architect.common.base.BaseWebViewActivity;
import com.android.tiku.architect.common.ui.MyEditText;
import com.android.tiku.architect.dataloader.UserDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.ChannelHelper;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.PropertiesUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.duowan.mobile.utils.YLog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tiku.user.UserDataApiFactory;
import com.tiku.user.response.UserResponseRes;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

    /**
     * Extra key under which the redirect helpers nest the Intent to carry through login; the
     * channel and home extras use inline literal keys instead.
     */
    private static final String EXTRA_REDIRECT_INTENT_KEY = "extra_redirect_intent";

    @BindView(R.id.et_username)
    MyEditText etUsername;
    @BindView(R.id.et_password)
    MyEditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_skip)
    Button btnSkip;

    /**
     * Launches without FLAG_ACTIVITY_NEW_TASK, so the Context passed in must be able to start an
     * activity in its own task, such as an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as an application context, launch
     * the screen; channelParams travels under "extra_channel_params" and show under
     * "extra_show_home".
     */
    public static void startWithChannel(Context context, ChannelHelper.ChannelParams channelParams, boolean show) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("extra_channel_params", channelParams);
        intent.putExtra("extra_show_home", show);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Nests the caller's Intent as an extra under EXTRA_REDIRECT_INTENT_KEY and adds
     * FLAG_ACTIVITY_NEW_TASK so a non-Activity Context may launch.
     */
    public static void startWithRedirect(Context context, Intent intent) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra(EXTRA_REDIRECT_INTENT_KEY, intent);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }

    /**
     * Same as startWithRedirect plus the "extra_show_home" flag, using the same key that
     * startWithChannel writes.
     */
    public static void startWithRedirectAndHome(Context context, Intent intent, boolean show) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra(EXTRA_REDIRECT_INTENT_KEY, intent);
        loginIntent.putExtra("extra_show_home", show);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }

    /**
     * Overrides the base hook to return false, so this screen reports auto login as off.
     */
    @Override
    protected boolean isAutoLoginEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        btnLogin.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        // Starts disabled; the two watchers below recompute the state on each edit, and only a
        // successful login reply sets it elsewhere.
        btnLogin.setEnabled(false);
        //设置上次输入的用户名
        String username = EduPrefStore.getInstance().getLastUserName(this);
        // The saved name is filled in before the watchers are attached, so this setText does not
        // change btnLogin; the button stays off until a password is typed, at which point the
        // password watcher sees a non-empty username.
        if (!TextUtils.isEmpty(username)) {
            etUsername.setText(username);
        }

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the new username text against the current password: username "amy" with
                // an empty password leaves the button off, and typing one password character then
                // enables it through the other watcher.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(etPassword.getText())) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the username rule: the button is on only when this new password text
                // and the current username are both non-empty.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(etUsername.getText())) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Forwards the click to the analytics agent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Records the same event name with both analytics agents before the request
                // starts.
                MobclickAgent.onEvent(this, "The_user_login");
                HiidoUtil.onEvent(this, "The_user_login");

                login();
                break;
            case R.id.tv_register:
                MobclickAgent.onEvent(this, "register");
                HiidoUtil.onEvent(this, "register");
                ActUtils.toRegisterAct(this, false);
                break;
            case R.id.btn_skip:
                // Goes straight to the home screen without signing in.
                ActUtils.startHomeAct(this, true);
                break;
            case R.id.tv_forget_pwd:
                // Opens the shared web-view screen, which receives the reset page address through
                // the "url" extra.
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("url",
                        "https://www.learning-portal.example/user_center/v2/html/getpwd.html");
                startActivity(intent);
                break;
        }
    }

    private void login() {
        // Both fields are trimmed, so leading or trailing spaces are removed before sending and
        // saving; the finals are captured by the subscriber for the save step.
        final String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();

        rx.Observable<UserResponseRes> userResponseResObservable = UserDataApiFactory.getInstance().getUserApi().login(username, password);
        // In RxJava 1 the subscribeOn nearest the source decides where the call runs, so login
        // executes on the IO scheduler. The later subscribeOn(mainThread) makes the doOnSubscribe
        // action, and so showLoadingView, run on the main thread. observeOn then delivers replies
        // on the main thread, where views may be touched.
        userResponseResObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingView();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        // Each reply goes to onLoginResponse, which hides the loading view itself;
                        // onCompleted adds nothing.
                        onLoginResponse(userResponseRes);
                    }


                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the call ends here instead of onLoginResponse, so the
                        // loading view must also be hidden on this path.
                        hideLoadingView();
                        YLog.error(this, e);
                        ToastUtils.showShort(LoginActivity.this, "网络异常，请重新尝试！");
                    }

                    public void onLoginResponse(UserResponseRes response) {
                        hideLoadingView();
                        // A null reply is treated as a failed login and shows the generic failure
                        // text.
                        if (response == null) {
                            ToastUtils.showShort(LoginActivity.this, R.string.hqwx_login_failure);
                            return;
                        }
                        if (response.isSuccessful()) {
                            EduPrefStore.getInstance().saveUserName(LoginActivity.this, username);
                            EduPrefStore.getInstance().savePassword(LoginActivity.this, password);
                            btnLogin.setEnabled(true);
                            // The tag is looked up under the properties prefix plus "userTag"; a
                            // missing key gives null from Properties.getProperty, which is passed
                            // on unchanged.
                            Properties properties = PropertiesUtils.getInstance().getProperties(LoginActivity.this, Constants.CONFIG_FILE);
                            String key = PropertiesUtils.getInstance().getPrefix() + "userTag";
                            addUserTag(properties.getProperty(key));
                            // Hands the whole reply to the inherited onLoginSuccess after the
                            // credentials are saved and the tag request is issued.
                            onLoginSuccess(response);
                        } else if (response.data != null && response.data.msginfo != null) {
                            ToastUtils.showShort(LoginActivity.this, response.data.msginfo);
                        } else {
                            // Fallback message joins rMsg and rCode; for example, rMsg "denied"
                            // with rCode 7 shows "denied ( 7 )".
                            YLog.info(this, "login error: " + response.rMsg + " ( " + response.rCode + " )");
                            ToastUtils.showShort(LoginActivity.this, response.rMsg + " ( " + response.rCode + " )");
                        }
                    }
                });
    }

    /**
     * The handler only logs the outcome, so a failed tag request never affects the login flow that
     * called it.
     */
    private void addUserTag(String tag) {
        IBaseLoadHandler handler = new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object o) {
                LogUtils.d(this, "addUserTag success, code=" + o);
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
                LogUtils.e(this, "addUserTag fail");
            }
        };
        // Validity runs from now to now plus 364*24*60*60*1000L = 31,449,600,000 ms. The long
        // literal on the last factor makes the product long; the int part 31,449,600 fits anyway.
        UserDataLoader.getInstance().addUserTag(this, null, handler, "1", tag,
                System.currentTimeMillis(), System.currentTimeMillis() + 364 * 24 * 60 * 60 * 1000L);
    }
}
