/*
 * Runs the phone-and-code login screen and a WeChat login path in the same activity. The phone
 * path checks the two fields in onViewClick, hands them to the presenter, and gets results back
 * through the SSOContract.SmsLoginView callbacks. The WeChat path asks the WeChat app for
 * authorization and then waits for a broadcast carrying the auth code. loadWxUserInfo trades that
 * code for a token and profile over HTTP, then calls presenter.thirdLogin. The openId, unionId,
 * name and avatar fields are filled during that exchange and read later when the third-party login
 * answer arrives, so they hold values only after a WeChat authorization has run.
 */
package com.lorlanex.android.sso;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tiku.architect.Constants;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ChannelUtils;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.ProgressDialogUtil;
import com.android.tiku.architect.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tiku.user.UserDataApiFactory;
import com.tiku.user.entity.ThirdLoginBindBean;
import com.tiku.user.response.UserResponseRes;
import com.yy.android.educommon.log.YLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 手机验证码登录
 */
public class SmsLoginActivity extends BaseLoginActivity implements SSOContract.SmsLoginView {

    /**
     * ButterKnife.bind in onCreate injects these, so they are null before that call and nothing
     * may touch them earlier.
     */
    @BindView(R.id.btn_get_sms_code) Button mGetCodeBtn;
    @BindView(R.id.btn_login_register) Button mLoginRegisterBtn;
    @BindView(R.id.et_phone) EditText mPhoneEt;
    @BindView(R.id.et_sms_code) EditText mSmsCodeEt;

    /**
     * Built in onCreate with this activity as its view; setPresenter does not replace it.
     */
    private SmsLoginActivityPresenter presenter;
    private String openId; // 微信的openid
    private String unionId; // 微信的unionid
    /**
     * Filled from the WeChat profile response and passed on only when a phone number must be
     * bound.
     */
    private String weChatName;
    private String weChatAvatarUrl;
    /**
     * Held so onDestroy can unsubscribe the WeChat exchange if the activity is destroyed while
     * requests are in flight.
     */
    private Subscription wxAuthSubscription;

    /**
     * Counts down 60 seconds in 1-second ticks; the extra millisecond makes the first tick's
     * remaining time, about 60001, divide to 60, so the label starts at 60s rather than dropping
     * to 59s.
     */
    private CountDownTimer smsCodeTimer = new CountDownTimer(60001L, 1000L) {
        @Override
        public void onTick(long l) {
            // Integer division truncates, so 4999 ms left shows as 4s.
            mGetCodeBtn.setText(l/1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button that onGetSmsCodeSuccess disabled,
            // which allows another code request.
            mGetCodeBtn.setText("获取验证码");
            mGetCodeBtn.setEnabled(true);
        }
    };

    /**
     * Starts the activity with no extras; all state is built in onCreate.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SmsLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        ButterKnife.bind(this);

        // Starts disabled; the two watchers below enable it only while both fields are non-empty.
        mLoginRegisterBtn.setEnabled(false);

        IntentFilter intentFilter = new IntentFilter(
                "action_wx_third_login");
        // Must stay paired with the unregisterReceiver in onDestroy; a broadcast with this action
        // hands the WeChat auth code to loadWxUserInfo.
        registerReceiver(wxCodeReceiver, intentFilter);

        presenter = new SmsLoginActivityPresenter(UserDataApiFactory.getInstance().getUserApi(), this);

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Checks the other field too, so clearing either one disables the button again;
                // for example, phone "1" with an empty code keeps it off.
                mLoginRegisterBtn.setEnabled(length > 0 && mSmsCodeEt.length()>0);
            }
        });

        mSmsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mLoginRegisterBtn.setEnabled(s.length()>0 && mPhoneEt.length()>0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onTick from writing to the button after the activity is gone.
        smsCodeTimer.cancel();
        unregisterReceiver(wxCodeReceiver);
        if (wxAuthSubscription != null) {
            // Stops the pending WeChat requests so that their callbacks no longer reach this
            // activity.
            wxAuthSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.btn_login_register, R.id.tv_password_login, R.id.iv_wechat_login, R.id.btn_get_sms_code})
    void onViewClick(View view) {
        // All four clickable views arrive here through the generated binding, and the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.tv_password_login:
                //跳到密码登录页面
                LoginActivity.start(SmsLoginActivity.this);
                break;

            case R.id.iv_wechat_login:
                // The request only goes to the WeChat app and this case ends there; the flow
                // resumes when the receiver gets the code broadcast.
                final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);

                if (wxApi.isWXAppInstalled()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_fth";
                    wxApi.sendReq(req);
                } else {
                    ToastUtils.showMessage(getApplicationContext(), "您尚未安装微信");
                }

                break;

            case R.id.btn_login_register:
                String phone = mPhoneEt.getText().toString();

                // Only the length is checked, so exactly 11 characters are required: "13800138000"
                // passes, while a 10-character entry is rejected and focus moves to the phone
                // field.
                if(TextUtils.isEmpty(phone) || phone.length()!=11){
                    mPhoneEt.requestFocus();
                    ToastUtils.showShort(this, R.string.hqwx_sso_input_phone_hint);
                    return;
                }

                String code = mSmsCodeEt.getText().toString();

                // Any non-empty code is accepted; no length rule applies here.
                if(TextUtils.isEmpty(code)){
                    mSmsCodeEt.requestFocus();
                    ToastUtils.showShort(SmsLoginActivity.this, R.string.hqwx_sso_input_code_hint);
                    return;
                }

                // The channel id goes with the login, and the outcome comes back through
                // onSmsLoginResponse or onSmsLoginFailure.
                presenter.smsLogin(phone, code, ChannelUtils.getChid(this));

                break;

            case R.id.btn_get_sms_code:

                // Reuses the phone variable declared in the login case, because switch cases share
                // one scope; the same 11-character rule applies.
                phone = mPhoneEt.getText().toString();

                if(TextUtils.isEmpty(phone) || phone.length()!=11){
                    mPhoneEt.requestFocus();
                    ToastUtils.showShort(SmsLoginActivity.this, R.string.hqwx_sso_input_phone_hint);
                    return;
                }

                presenter.getSmsCode(phone);
                break;
        }
    }

    @Override
    public boolean isActive() {
        // Reports false once finish has been called, so callers can skip view updates for a
        // closing screen.
        return !isFinishing();
    }

    @Override
    public void onGetSmsCodeSuccess(UserResponseRes res) {
        // The button stays disabled until smsCodeTimer's onFinish re-enables it about 60 seconds
        // later, and any old code is cleared so the new one is typed fresh.
        mGetCodeBtn.setEnabled(false);
        smsCodeTimer.start();
        mSmsCodeEt.setText(null);
        mSmsCodeEt.requestFocus();

        ToastUtils.showLong(SmsLoginActivity.this, R.string.hqwx_sso_sendsmscode_success);
    }

    @Override
    public void onGetSmsCodeFailure(Throwable e) {
        YLog.error(SmsLoginActivity.this, "onGetSmsCodeFailure: ", e);

        // SSOException messages are shown as they are; any other error gets a generic send-failure
        // text.
        if(e instanceof SSOException){
            ToastUtils.showShort(SmsLoginActivity.this, e.getMessage());
        }else{
            ToastUtils.showShort(SmsLoginActivity.this, R.string.hqwx_sso_sendsmscode_failure);
        }
    }

    @Override
    public void onSmsLoginResponse(UserResponseRes res) {
        // A completed request may still carry a failed result, so isSuccessful decides between the
        // inherited success and error handlers.
        if(res.isSuccessful()){
            handleLoginSuccess(res);
        }else{
            handleLoginError(res);
        }
    }

    @Override
    public void onSmsLoginFailure(Throwable e) {
        YLog.error(SmsLoginActivity.this, "onSmsLoginFailure: ", e);

        if(e instanceof SSOException){
            ToastUtils.showShort(SmsLoginActivity.this, e.getMessage());
        }else{
            ToastUtils.showShort(SmsLoginActivity.this, R.string.hqwx_sso_login_failure);
        }
    }

    @Override
    public void showLoading() {
        ProgressDialogUtil.show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtil.dismiss();
    }

    /**
     * Does the WeChat code exchange in two HTTP steps: the auth code is traded for an access token
     * plus openid and unionid, then the token fetches the profile. Network work runs on the io
     * scheduler, and results are delivered on the main thread.
     */
    private void loadWxUserInfo(String code) {
        final String appId = Manifest.getWxAppId(this);
        final String appSecret = Manifest.getWxAppSecret(this);

        final OkHttpClient httpClient = HttpUtils.getOkHttpClient();
        final OkHttpClient httpClientRefer = httpClient;
        // The outer subscribeOn(mainThread) makes doOnSubscribe show the progress dialog on the
        // main thread, while the inner subscribeOn(io) moves the request in this create block off
        // the main thread.
        wxAuthSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                final Request request = new Request.Builder().a()
                        .a("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId
                                + "&secret=" + appSecret + "&code=" + code
                                + "&grant_type=authorization_code").c();
                // A request failure reaches onError, which dismisses the dialog and shows the
                // failure toast.
                try {
                    String response = httpClient.a(request).b().h().g();
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    YLog.d(this, "get oauth2 error " + e);
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String oauth) {
                try {
                    if (!TextUtils.isEmpty(oauth)) {
                        JSONObject json = new JSONObject(oauth);

                        final String accessToken = json.getString("access_token");
                        final String openId = json.getString("openid");
                        // getString throws if a key is missing; the catch below turns that into a
                        // null item rather than an error.
                        final String unionId = json.getString("unionid");

                        // These writes happen on the io thread and are read later on the main
                        // thread by loginThirdParty and onThirdLoginResponse.
                        SmsLoginActivity.this.openId = openId;
                        SmsLoginActivity.this.unionId = unionId;

                        final Request userInfoRequest = new Request.Builder().a()
                                .a("https://api.weixin.qq.com/sns/userinfo?access_token="
                                        + accessToken + "&openid=" + openId)
                                .c();

                        return Observable.just(httpClientRefer.a(userInfoRequest).b()
                                .h().g());
                    }
                } catch (Exception e) {
                    YLog.d(this, "get userinfo error " + e);
                    // A null item goes to onNext, whose empty check shows the failure toast; the
                    // final return does the same for an empty token response.
                    return Observable.just(null);
                }
                return Observable.just(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.show(SmsLoginActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismiss();
                        YLog.d(this, "get token error " + e);
                        ToastUtils.showMessage(getApplicationContext(), "微信授权失败");
                    }

                    @Override
                    public void onNext(String info) {
                        ProgressDialogUtil.dismiss();
                        // Null or empty means one of the two steps failed without sending an error
                        // down the chain.
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtils.showMessage(getApplicationContext(), "微信授权成功");
                            try {
                                JSONObject json = new JSONObject(info);
                                SmsLoginActivity.this.weChatName = json
                                        .getString("nickname");
                                SmsLoginActivity.this.weChatAvatarUrl = json
                                        .getString("headimgurl");

                            } catch (Exception e) {
                                // A profile without nickname or headimgurl is only logged; login
                                // still goes ahead, and those fields keep their earlier values.
                                YLog.d(this, "get user info empty" + e);
                            }

                            // Passes true here, so loginThirdParty takes its WeChat branch with
                            // the unionId.
                            loginThirdParty(true);
                        } else {
                            ToastUtils.showMessage(getApplicationContext(), "微信授权失败");
                        }
                    }
                });
    }

    private BroadcastReceiver wxCodeReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("extra_wx_code_result");
            loadWxUserInfo(code);
        }
    };

    /**
     * Picks the login type and the two identifiers for presenter.thirdLogin: true sends type 8
     * with "wechat" and the unionId, and false sends type 9 with the WeChat app id and the openId.
     */
    private void loginThirdParty(boolean wechat) {
        int type;
        String t1;
        String t2;

        if (wechat) {
            type = 8;
            t1 = "wechat";
            t2 = unionId;
        } else {
            type = 9;
            t1 = Manifest.getWxAppId(this);
            t2 = openId;
        }

        presenter.thirdLogin(type,t1,t2);
    }

    @Override
    public void onThirdLoginResponse(UserResponseRes res) {
        if(res.isSuccessful()){
            ToastUtils.showMessage(getApplicationContext(), "登录成功");

            // Saves the unionId under the returned uid before the inherited success handling runs.
            EduPrefStore.getInstance().setWxUnionId(this, res.data.uid, unionId);

            handleLoginSuccess(res);

        }else if(res.rCode == 217){
            // rCode 217 leads to PhoneVerifyActivity instead of the error handler, carrying the
            // WeChat identity and profile gathered in loadWxUserInfo.
            ToastUtils.showMessage(getApplicationContext(), "尚未绑定手机号，跳转至绑定手机页面");

            // 跳转至绑定手机号页面
            ThirdLoginBindBean info = new ThirdLoginBindBean();
            info.openId = openId;
            info.unionId = unionId;
            info.weChatName = weChatName;
            info.weChatAvatarUrl = weChatAvatarUrl;

            PhoneVerifyActivity.start(SmsLoginActivity.this, 1, info, 5);
        }else{
            handleLoginError(res);
        }
    }

    @Override
    public void onThirdLoginFailure(Throwable e) {
        // Only logs; unlike the SMS failure handlers, no toast is shown here.
        YLog.error(SmsLoginActivity.this, "onThirdLoginFailure: ", e);
    }

    /**
     * Left empty because the presenter is built directly in onCreate.
     */
    @Override
    public void setPresenter(SSOContract.Presenter presenter) {

    }
}
