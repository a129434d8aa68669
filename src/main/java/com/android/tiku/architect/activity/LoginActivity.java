/*
 * A login screen. Text in both the username and password fields enables the login button, and a
 * tap sends the trimmed name, password and device id to the user data loader. When a user comes
 * back, it is saved with its credentials, a local LOGIN_SUCCESS broadcast is sent, push may start
 * and a user tag is uploaded. Control then goes to a channel target, to a redirect intent, or to
 * the main or phone-verify screen depending on phone verification. The static starters choose that
 * route through extras, which readIntentExtras reads in onCreate and again in onNewIntent.
 */
package com.android.tiku.architect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.Constants;
import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.base.BaseWebViewActivity;
import com.android.tiku.architect.common.ui.MyEditText;
import com.android.tiku.architect.dataloader.UserDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.service.YYPushService;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.ChannelHelper;
import com.android.tiku.architect.utils.GlobalUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.PropertiesUtils;
import com.android.tiku.architect.utils.PushUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_username)
    MyEditText etUsername;
    @Bind(R.id.et_password)
    MyEditText etPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_skip)
    Button btnSkip;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    /**
     * When non-null after login, this takes priority over redirectIntent.
     */
    ChannelHelper.ChannelParams channelParams;
    /**
     * When true, the post-login target opens with the main screen beneath it. It is false when the
     * extra is absent.
     */
    boolean showHome;
    Intent redirectIntent;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets each starter be called from a non-activity context.
     */
    public static void startWithChannelParams(
            Context context, ChannelHelper.ChannelParams params, boolean showHome) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("extra_channel_params", params);
        intent.putExtra("extra_show_home", showHome);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No show-home extra is set, so readIntentExtras yields false and only the redirect intent is
     * started.
     */
    public static void startWithRedirect(Context context, Intent redirectIntent) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("extra_redirect_intent", redirectIntent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithRedirectAndHome(Context context, Intent redirectIntent, boolean showHome) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("extra_redirect_intent", redirectIntent);
        intent.putExtra("extra_show_home", showHome);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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

        //default button is disabled
        btnLogin.setEnabled(false);

        //set sp saved username
        String username = EduPrefStore.getInstance().getUsername(LoginActivity.this);
        // The saved username is prefilled before the watchers are attached, so this does not
        // enable the button. It stays disabled until the password field also gets text.
        if (!TextUtils.isEmpty(username)) {
            etUsername.setText(username);
        }

        // With no extras, channelParams and redirectIntent are null and showHome is false, so a
        // successful login takes the phone-verification branch.
        readIntentExtras(getIntent());

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both fields are non-empty. The password watcher
                // applies the same check from the other side.
                if (s.length() == 0 || etPassword.length() == 0) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || etUsername.length() == 0) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }
        });
    }

    private void readIntentExtras(Intent intent) {
        channelParams = intent.getParcelableExtra("extra_channel_params");
        redirectIntent = intent.getParcelableExtra("extra_redirect_intent");
        showHome = intent.getBooleanExtra("extra_show_home", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is relaunched, the route is replaced by the new intent's
        // extras. Absent extras reset the fields to null or false.
        readIntentExtras(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                MobclickAgent.onEvent(this, "The_user_login");
                HiidoUtil.onEvent(LoginActivity.this, "The_user_login");
                // Disabled so a second request cannot start while one is running. onDataFail
                // re-enables it, and so does onDataBack when data is non-null.
                btnLogin.setEnabled(false);
                loadUserData();
                break;
            case R.id.btn_skip:
                ActUtils.startMain(LoginActivity.this, true);
                break;
            case R.id.tv_register:
                MobclickAgent.onEvent(LoginActivity.this, "register");
                HiidoUtil.onEvent(this, "register");
                ActUtils.startRegister(this, false);
                break;
            case R.id.tv_forget_pwd:
                // Forgot-password opens the generic web view activity on a fixed page passed under
                // the url extra.
                Intent webViewIntent = new Intent(this, BaseWebViewActivity.class);
                webViewIntent.putExtra("url", "https://www.learning-site.example/user_center/v2/html/getpwd.html");
                startActivity(webViewIntent);
                break;
        }
    }

    private void loadUserData() {
        // The full-screen loading fragment is hidden first thing in both callbacks.
        showFragment(BaseFullLoadingFragment.class);
        Map<String, String> map = new HashMap<>();
        // Both fields are trimmed here and again when saved after success, so the stored
        // credentials match what was sent.
        map.put("name", etUsername.getText().toString().trim());
        map.put("password", etPassword.getText().toString().trim());
        map.put("deviceId", Manifest.getDeviceId(this));
        UserDataLoader.getInstance().login(LoginActivity.this, LoginActivity.this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                hideFragment(BaseFullLoadingFragment.class);
                if (data != null) {
                    btnLogin.setEnabled(true);
                    // The data is treated as a List of User, and the first element is the
                    // logged-in user.
                    User user = ((List<User>) data).get(0);
                    if (user != null) {
                        user.lastLoginTime = System.currentTimeMillis(); //保存最近一次登陆时间
                        // The last-login time is set before saving, so the stored copy carries it.
                        UserHelper.saveUser(LoginActivity.this, user);
                        //set sp save password and user
                        EduPrefStore.getInstance().setPassword(LoginActivity.this, etPassword.getText().toString().trim());
                        EduPrefStore.getInstance().setUsername(LoginActivity.this, etUsername.getText().toString().trim());

                        ToastUtils.show(getApplicationContext(), "登录成功");
                        //send a broadcast to tell others that user has login.
                        LocalBroadcastManager.getInstance(getApplicationContext())
                                .sendBroadcast(new Intent("com.android.tiku.action.LOGIN_SUCCESS"));
                        // This runs after saveUser because tryStartPushService requires
                        // UserHelper.getUser to return a user.
                        tryStartPushService();
                        //upload user tag
                        Properties properties = PropertiesUtils.getInstance().loadProperties(LoginActivity.this, Constants.APP_PROPERTIES_FILE);
                        // The tag value is read from the app properties file under the properties
                        // key prefix followed by userTag.
                        uploadUserTag(properties.getProperty(PropertiesUtils.getInstance().getKeyPrefix() + "userTag"));
                        GlobalUtils.trackEvent(getApplicationContext(), "User_Login");
                        //redirect
                        if (channelParams != null) {
                            if (showHome) {
                                // With showHome, the channel target opens over the home screen and
                                // this screen finishes. Otherwise ChannelHelper handles the target
                                // and this screen is not finished here.
                                ActUtils.startWithHome(LoginActivity.this, TikuLiveActivityProxy.createIntent(LoginActivity.this, channelParams));
                                finish();
                            } else {
                                new ChannelHelper(LoginActivity.this,
                                        channelParams.type, channelParams.id, channelParams.data).handle(true);
                            }
                        } else if (redirectIntent != null) {
                            if (showHome) {
                                // Both screens start in one call. The main screen at index 0 sits
                                // under the redirect at index 1, so back from the redirect lands
                                // on main.
                                Intent[] intents = new Intent[2];
                                intents[0] = ActUtils.getMainIntent(LoginActivity.this, 0);
                                intents[1] = redirectIntent;
                                startActivities(intents);
                            } else {
                                startActivity(redirectIntent);
                            }
                            finish();
                        } else {
                            //如果已绑定手机
                            if (user.IsMobileVerified) {
                                String bindPhone = EduPrefStore.getInstance().getBindPhone(LoginActivity.this);
                                if (!TextUtils.isEmpty(bindPhone)) {
                                    ActUtils.startMain(LoginActivity.this, true);
                                } else {
                                    ActUtils.startMainWithOption(LoginActivity.this, true, true);
                                }
                            } else {
                                ActUtils.startPhoneVerify(LoginActivity.this, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                hideFragment(BaseFullLoadingFragment.class);
                btnLogin.setEnabled(true);
                // Every failure type only restores the loading state and the button; no message is
                // shown.
                switch (type) {
                    case DATA_FAIL:
                        break;
                    case DATA_EMPTY:
                        break;
                    case DATA_NO_NET:
                        break;
                }
            }
        }, map);
    }

    final void tryStartPushService() {
        // The log records both conditions checked below, so a push service that did not start can
        // be traced.
        LogUtils.log(this, String.format("tryStartPushService, has user=%s, choose to receive=%s",
                UserHelper.getUser(this) != null, EduPrefStore.getInstance().isPushEnabled(this)));
        // Push starts only when a user is stored and the push preference is on. Both the connect
        // service and PushUtils are skipped otherwise.
        if (UserHelper.getUser(this) != null && EduPrefStore.getInstance().isPushEnabled(this)) { //如果有登陆信息，并且允许推送
            Intent intent = YYPushService.createIntent(getApplicationContext(), "com.android.tiku.yy_push.ACTION_CONNECT");
            // The service receives the current exam id and the stored user with the connect
            // action.
            intent.putExtra("examId", EduPrefStore.getInstance().getExamId(getApplicationContext()));
            intent.putExtra("user", UserHelper.getUser(getApplicationContext()));
            startService(intent);
            PushUtils.initPush(getApplicationContext());
        }
    }

    void uploadUserTag(String exam) {
        IBaseLoadHandler handler = new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
            }

            @Override
            public void onDataFail(DataFailType type) {
            }
        };
        // The tag is posted with type "1", starting now and ending a fixed 31449600000 ms later.
        // The handler ignores both outcomes, so a failed upload has no effect on login.
        UserDataLoader.getInstance().postUserTag(this, null, handler, "1", exam,
                System.currentTimeMillis(), System.currentTimeMillis() + 31449600000L);
    }
}
