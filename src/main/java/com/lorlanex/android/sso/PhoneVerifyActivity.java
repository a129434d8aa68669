/*
 * Runs a phone number plus SMS code screen in two modes chosen by the actionType extra: 2 binds a
 * phone to the signed-in user, and any other value calls smsLogin. Taps validate input and hand
 * the work to PhoneVerifyActivityPresenter, which reports back through the
 * SSOContract.PhoneVerifyView callbacks below. In bind mode the number is first checked through
 * the user API before a code is requested. A successful send starts a 60-second countdown that
 * keeps the code button disabled. A successful smsLogin with a third-party bind bean goes on to
 * link those ids before onLoginSuccess.
 */
package com.lorlanex.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.common.ui.MyEditText;
import com.android.tiku.architect.common.ui.TitleBar;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.ChannelUtils;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.ProgressDialogUtil;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tiku.user.UserDataApiFactory;
import com.tiku.user.entity.ThirdAddInfoBean;
import com.tiku.user.entity.ThirdLoginBindBean;
import com.tiku.user.entity.ThirdOpenIdBean;
import com.tiku.user.response.ThirdUserResponse;
import com.tiku.user.response.UserResponseRes;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PhoneVerifyActivity extends BaseLoginActivity implements View.OnClickListener, SSOContract.PhoneVerifyView {
    private static final String EXTRA_BIND_BEAN = "extra_jump_third_bind_bean";
    private static final String EXTRA_ACTION_TYPE = "extra_action_type";
    private PhoneVerifyActivityPresenter presenter;
    /**
     * 2 selects the bind flow; read once in onCreate, defaulting to 2 when the extra is absent.
     */
    private int actionType;
    /**
     * Uid from the verify reply, kept so onThirdBindSuccess can store the union id under it.
     */
    private int userId;

    /**
     * Successful verify reply held while the third-party link runs, then passed to onLoginSuccess
     * on either outcome.
     */
    private UserResponseRes userResponse;

    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.btn_verify)
    Button btnVerify;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_authcode)
    MyEditText etAuthcode;
    @BindView(R.id.title)
    TitleBar mTitleBar;

    private CountDownTimer countDownTimer;
    /**
     * Third-party identity from the start extra; when null, onVerifySuccess links nothing.
     */
    private ThirdLoginBindBean thirdLoginBean;

    /**
     * Started for a result so the caller gets requestCode back; the bind bean travels as a
     * Serializable extra and is read back with getSerializableExtra.
     */
    public static void start(Activity context, int actionType, ThirdLoginBindBean thirdLoginBindBean, int requestCode) {
        Intent intent = new Intent(context, PhoneVerifyActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_BIND_BEAN, thirdLoginBindBean);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        ButterKnife.bind(this);
        btnVerify.setEnabled(false);

        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 2);
        thirdLoginBean = (ThirdLoginBindBean) getIntent().getSerializableExtra(EXTRA_BIND_BEAN);

        // Only bind mode keeps the title's right action, which leaves through navigateAfterBind
        // without binding; other modes hide it with INVISIBLE, so its layout space stays.
        if (actionType == 2) {
            mTitleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                @Override
                public void onRightClick(View v, TitleBar titleBar) {
                    navigateAfterBind();
                }
            });
        } else {
            mTitleBar.setRightVisibility(View.INVISIBLE);
        }
        // 60,000 ms total with a 1,000 ms tick gives the code button a one-minute countdown after
        // each successful send.
        countDownTimer = new TimeCount(60000, 1000);

        btnVerify.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        presenter = new PhoneVerifyActivityPresenter(UserDataApiFactory.getInstance().getUserApi(), this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the final text; verify is on only when both phone and code
                // are non-empty, so phone "138" with an empty code keeps it off.
                btnVerify.setEnabled(s.length() > 0 && etAuthcode.length() > 0);
            }
        });
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule, applied from the code field's side.
                btnVerify.setEnabled(s.length() > 0 && etPhone.length() > 0);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The format check guards only the send-code path; submitVerify checks just for
                // empty fields.
                if (!isValidPhone(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort(getApplicationContext(), R.string.hqwx_phone_format_error);
                    return;
                }
                requestSmsCode();
                break;
            case R.id.btn_verify:
                submitVerify();
                break;
            case R.id.tv_skip:
                ActUtils.toLoginAct(this, true);
                break;
            default:
                break;
        }
    }

    private void navigateAfterBind() {
        // A non-empty saved category goes straight to the home screen; otherwise the course
        // manager screen opens.
        if (!TextUtils.isEmpty(EduPrefStore.getInstance().getSelectedCategory(this))) {
            ActUtils.startHomeAct(this, true);
        } else {
            ActUtils.toCourseMangerAct(this, true, true, true);
        }
    }

    private void submitVerify() {
        hideFragment(BaseFullLoadingFragment.class);
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.showShort(getApplicationContext(), R.string.hqwx_phone_format_error);
            return;
        }
        if (TextUtils.isEmpty(etAuthcode.getText())) {
            ToastUtils.showShort(getApplicationContext(), R.string.hqwx_authcode_failure);
            return;
        }
        final String phone = etPhone.getText().toString().trim();
        final String code = etAuthcode.getText().toString().trim();
        // Bind mode sends the stored user id and passport with the phone and code; other modes
        // send the phone, code and channel id to smsLogin.
        if (actionType == 2) {
            presenter.bindPhone(UserHelper.getUserId(this).intValue(), phone, code, UserHelper.getUserPassport(this));
        } else {
            presenter.smsLogin(phone, code, ChannelUtils.getChid(this));
        }
    }

    private void sendAuthCode(String phoneNo) {
        presenter.sendSmsCode(phoneNo);
    }

    /**
     * In bind mode the number is checked on the server first, and a code is requested only when
     * that check succeeds; other modes send at once.
     */
    private void requestSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobilePhone", etPhone.getText().toString().trim());
        final String phone = etPhone.getText().toString().trim();
        // when binding, check the phone number before sending the code
        if (2 == actionType) {
            // The subscription goes into the inherited compositeSubscription. The check runs on
            // IO, the outer subscribeOn puts showLoadingView on the main thread, and replies
            // arrive on the main thread.
            compositeSubscription.add(UserDataApiFactory.getInstance().getUserApi().checkPhone(phone).subscribeOn(
                    Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showLoadingView();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserResponseRes>() {
                        @Override
                        public void onNext(UserResponseRes userResponseRes) {
                            onVerifyResponse(userResponseRes);
                        }

                        @Override
                        public void onCompleted() {
                            // Hides the loading view on normal completion; onError covers the
                            // failure path.
                            hideLoadingView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoadingView();
                            YLog.d(this, e.getMessage());
                            ToastUtils.showShort(getApplicationContext(), "手机校验失败");
                        }

                        public void onVerifyResponse(UserResponseRes response) {
                            // A null reply is ignored without a message; a failed check shows rMsg
                            // and rCode, such as "taken( 12 )", and no code is sent.
                            if (response != null) {
                                if(response.isSuccessful()) {
                                    sendAuthCode(phone);
                                } else {
                                    ToastUtils.showShort(getApplicationContext(), response.rMsg + "( " + response.rCode + " )");
                                }
                            }
                        }
                    }));
        } else {
            sendAuthCode(phone);
        }
    }

    //验证手机号
    private boolean isValidPhone(String phoneNo) {
        // Accepts exactly 11 digits starting with 1: "13800000000" matches, while the 10-digit
        // "1380000000" or a number starting with 2 fails.
        Pattern pattern = Pattern.compile("^1[0-9]{1}[0-9]{1}[0-9]{8}$");
        Matcher m = pattern.matcher(phoneNo);
        return m.matches();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Bind mode also opens the login screen after the normal back handling.
        if (actionType == 2) {
            ActUtils.toLoginAct(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop updating btnGetCode once the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }



    @Override
    public void onSendCodeSuccess(UserResponseRes response) {
        // Disables the button until TimeCount.onFinish re-enables it, then clears any old code and
        // focuses the field for the new one.
        btnGetCode.setEnabled(false);
        countDownTimer.start();
        etAuthcode.setText(null);
        etAuthcode.requestFocus();
        ToastUtils.showLong(this, R.string.hqwx_sended_authcode);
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
     * Reports the view as inactive once finishing has begun.
     */
    @Override
    public boolean isViewActive() {
        return !isFinishing();
    }

    @Override
    public void setPresenter(SSOContract.Presenter presenter) {

    }

    @Override
    public void onSendCodeError(Throwable throwable) {
        YLog.d(this, throwable.getMessage());
        // SSOException messages are shown as they are; any other error gets the generic network
        // text.
        if (throwable instanceof SSOException) {
            ToastUtils.showShort(getApplicationContext(), throwable.getMessage());
        } else {
            ToastUtils.showShort(getApplicationContext(), R.string.hqwx_network_error);
        }
    }

    @Override
    public void onVerifySuccess(UserResponseRes response) {
        // Only a successful reply with a bind bean goes on to link identities; a failed reply goes
        // to the inherited onLoginFailure.
        if (response.isSuccessful()) {
            userResponse = response;
            if (thirdLoginBean != null) {
                // Builds two open-id entries in this order: source 8 under srvName "wechat" with
                // the union id, then source 9 under the app id from Manifest with the open id.
                List<ThirdOpenIdBean> openIdList = new ArrayList<>();
                ThirdOpenIdBean wxUnionOpenIdBean = new ThirdOpenIdBean();
                wxUnionOpenIdBean.source = 8;
                wxUnionOpenIdBean.srvName = "wechat";
                wxUnionOpenIdBean.openId = thirdLoginBean.unionId;
                ThirdOpenIdBean wxOpenIdBean = new ThirdOpenIdBean();
                wxOpenIdBean.source = 9;
                wxOpenIdBean.srvName = Manifest.getWxAppId(this);
                wxOpenIdBean.openId = thirdLoginBean.openId;

                openIdList.add(wxUnionOpenIdBean);
                openIdList.add(wxOpenIdBean);

                ThirdAddInfoBean thirdAddInfoBean = new ThirdAddInfoBean();
                thirdAddInfoBean.nickName = thirdLoginBean.weChatName;
                thirdAddInfoBean.avatarUrl = thirdLoginBean.weChatAvatarUrl;

                // Kept for onThirdBindSuccess, which saves the union id under this uid.
                userId = response.data.uid;

                // Links the identities using the fresh token and uid; the outcome arrives in
                // onThirdBindSuccess or onThirdBindError.
                this.presenter.bindThirdUser(response.data.token, response.data.uid, openIdList, thirdAddInfoBean);
            }
        } else {
            onLoginFailure(response);
        }
    }

    @Override
    public void onVerifyError(Throwable throwable) {
        YLog.error(this, "onSmsLoginFailure: ", throwable);
        if (throwable instanceof SSOException) {
            ToastUtils.showShort(this, throwable.getMessage());
        } else {
            ToastUtils.showShort(this, R.string.hqwx_login_failure);
        }
    }

    @Override
    public void onBindSuccess(UserResponseRes response) {
        ToastUtils.showShort(this, "绑定成功");
        // Sets IsMobileVerified on the locally saved user and writes it back before navigating.
        User user = UserHelper.getUser(this);
        user.IsMobileVerified = true;
        UserHelper.saveUser(this, user);
        navigateAfterBind();
    }

    @Override
    public void onBindError(Throwable throwable) {
        YLog.d(this, throwable.getMessage());
        if (throwable instanceof SSOException) {
            ToastUtils.showMessage(this, throwable.getMessage());
        } else {
            ToastUtils.showMessage(this, "绑定失败");
        }
    }

    @Override
    public void onThirdBindSuccess(ThirdUserResponse response) {
        // Stores the union id against the uid from the verify reply, then finishes login with the
        // held reply.
        EduPrefStore.getInstance().saveWxUnionId(this, userId, thirdLoginBean.unionId);
        ToastUtils.showMessage(getApplicationContext(), "绑定成功");
        onLoginSuccess(userResponse);
    }

    @Override
    public void onThirdBindError(Throwable throwable) {
        YLog.error(this, "onBindThirdUserFailure: ", throwable);
        // Login still completes when linking fails; only an SSOException message is shown, and
        // other errors are just logged.
        if (throwable instanceof SSOException) {
            ToastUtils.showMessage(this, throwable.getMessage());
        }
        onLoginSuccess(userResponse);
    }

    /**
     * Built in onCreate on the main thread, so its tick and finish callbacks run there and may
     * update the button.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and re-enables the button after the full minute.
            btnGetCode.setText("获取验证码");
            btnGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 4,500 ms left shows "4s".
            btnGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
