/*
 * A phone-binding screen. The user enters a phone number, requests an SMS code, then submits the
 * number and code with the stored passport to bind the phone. A successful code request locks the
 * request button for a countdown run by the inner timer, which restores the button when it ends. A
 * successful bind saves the phone locally, marks it verified and opens the main screen. Skipping,
 * the back arrow and the back key leave without binding, and onDestroy cancels the timer.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.MyEditText;
import com.android.tiku.architect.dataloader.UserDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.DialogUtil;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneVerifyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_verify)
    Button btnVerify;
    @Bind(R.id.et_phone)
    MyEditText etPhone;
    @Bind(R.id.et_authcode)
    MyEditText etAuthcode;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @Bind(R.id.tv_middle_title)
    TextView mTvMiddleTitle;
    /**
     * Created in onCreate, started when an SMS is sent, and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        ButterKnife.bind(this);
        initTitleBar();
        // 60000 ms in total with a tick every 1000 ms, so the button counts down in whole seconds.
        countDownTimer = new TimeCount(60000, 1000);
        btnVerify.setOnClickListener(this);
        tvPass.setOnClickListener(this);
    }

    private void initTitleBar() {
        mTvMiddleTitle.setText("完善手机号");
        mTvArrowTitle.setOnClickListener(this);
        btnTitleRight.setText("下一步");
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify:
                // The number is checked locally first, so no request is sent for a malformed
                // number.
                if (isValidPhone(etPhone.getText().toString().trim())) {
                    requestVerifyCode();
                } else {
                    ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "请输入正确的手机号码");
                }
                break;
            case R.id.btn_title_right:
                submitVerifyCode();
                break;
            case R.id.tv_pass:
                skipVerify();
                break;
            case R.id.tv_arrow_title:
                ActUtils.exitPhoneVerify(PhoneVerifyActivity.this, true);
                break;
        }
    }

    /**
     * This mirrors the verified-user branch of LoginActivity. Main opens with the extra option
     * only when no bound phone is stored.
     */
    final void skipVerify() {
        String bindPhone = EduPrefStore.getInstance().getBindPhone(PhoneVerifyActivity.this);
        if (!TextUtils.isEmpty(bindPhone)) {
            ActUtils.startMain(PhoneVerifyActivity.this, true);
        } else {
            ActUtils.startMainWithOption(PhoneVerifyActivity.this, true, true);
        }
    }

    private void submitVerifyCode() {
        hideFragment(BaseFullLoadingFragment.class);
        Map<String, String> map = new HashMap<>();
        // An empty phone or code shows a toast, and nothing is sent.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "请输入手机号码");
        } else if (TextUtils.isEmpty(etAuthcode.getText())) {
            ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "请输入验证码");
        } else {
            map.put("phone", etPhone.getText().toString().trim());
            // The passport comes from the stored user, so a user must already be logged in to
            // reach this point.
            map.put("passport", UserHelper.getUser(PhoneVerifyActivity.this).Passport);
            map.put("code", etAuthcode.getText().toString().trim());
            UserDataLoader.getInstance().bindPhone(PhoneVerifyActivity.this.getApplicationContext(), PhoneVerifyActivity.this, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object data) {
                    hideFragment(BaseFullLoadingFragment.class);
                    // Only an integer result of 1 counts as success. Any other value leaves the
                    // screen as it is with no message.
                    if (data != null && 1 == (int) data) { //绑定手机成功
                        //保存绑定手机号
                        EduPrefStore.getInstance().setBindPhone(PhoneVerifyActivity.this, etPhone.getText().toString().trim());
                        User user = UserHelper.getUser(PhoneVerifyActivity.this);
                        if (user != null) {
                            // Only the in-memory user returned by getUser gets the number.
                            // saveUser is not called here.
                            user.Mobile = etPhone.getText().toString().trim();
                        }
                        EduPrefStore.getInstance().setPhoneVerified(PhoneVerifyActivity.this, true);
                        ActUtils.startMainWithOption(PhoneVerifyActivity.this, true, true);
                    }
                }

                @Override
                public void onDataFail(DataFailType type) {
                    hideFragment(BaseFullLoadingFragment.class);
                    switch (type) {
                        case DATA_FAIL:
                            ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "数据返回失败");
                            break;
                        case DATA_EMPTY:
                            break;
                        case DATA_NO_NET:
                            ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "网络连接失败");
                            break;
                    }
                }
            }, map);
        }
    }

    private void requestVerifyCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobilePhone", etPhone.getText().toString().trim());
        UserDataLoader.getInstance().sendVerifyCode(PhoneVerifyActivity.this.getApplicationContext(), PhoneVerifyActivity.this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                if (data != null) {
                    // Result codes: 1 means the SMS was sent, 119 means the number is already
                    // bound, and 404 shows a bind-failed toast.
                    int value = (int) data;
                    // With hints on, all three codes give feedback. Otherwise only 1 acts, and 119
                    // or 404 pass silently.
                    if (UserHelper.shouldShowHints()) {
                        if (1 == value) { //成功发送短信
                            btnVerify.setBackgroundResource(R.drawable.verify_cant_blue_shape);
                            // Unclickable during the countdown; TimeCount.onFinish makes it
                            // clickable again.
                            btnVerify.setClickable(false);
                            countDownTimer.start();
                        } else if (119 == value) {//手机号码已经绑定
                            DialogUtil.showDialog(PhoneVerifyActivity.this, "提示", "手机号码已绑定,  是否重新登录?", "确定", "更换手机号",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirming restarts phone verification with true.
                                            // The second button has no listener.
                                            ActUtils.startPhoneVerify(PhoneVerifyActivity.this, true);
                                        }
                                    }, null);
                        } else if (404 == value) {
                            ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "手机号绑定失败");
                        }
                    } else {
                        if (1 == value) { //成功发送短信
                            btnVerify.setBackgroundResource(R.drawable.verify_cant_blue_shape);
                            btnVerify.setClickable(false);
                            countDownTimer.start();
                        }
                    }
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                // Failures show a toast only when hints are enabled.
                if (UserHelper.shouldShowHints()) {
                    switch (type) {
                        case DATA_FAIL:
                            ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "数据返回失败");
                            break;
                        case DATA_EMPTY:
                            ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "没有最新数据");
                            break;
                        case DATA_NO_NET:
                            ToastUtils.show(PhoneVerifyActivity.this.getApplicationContext(), "网络连接失败");
                            break;
                    }
                }
            }
        }, map);
    }


    /**
     * On each tick, writes the seconds left onto btnVerify. On finish, restores its label,
     * clickability and background.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            btnVerify.setText("验证");
            btnVerify.setClickable(true);
            btnVerify.setBackgroundResource(R.drawable.special_offers_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so for example 45500 ms left shows 45 seconds.
            btnVerify.setText(millisUntilFinished / 1000 + "秒");
        }

    }

    /**
     * 判断手机格式是否正确
     */
    private boolean isValidPhone(String phone) {
        // Matches exactly 11 digits beginning with 1. For example, 12345678901 matches, while a
        // 10-digit number or one starting with 2 does not.
        final String REGEX_MOBILE = "^1[0-9]{1}[0-9]{1}[0-9]{8}$";
        Pattern p = Pattern.compile(REGEX_MOBILE);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first, then exitPhoneVerify runs with true, the same call the
        // back arrow makes.
        super.onBackPressed();
        ActUtils.exitPhoneVerify(PhoneVerifyActivity.this, true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching btnVerify after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
