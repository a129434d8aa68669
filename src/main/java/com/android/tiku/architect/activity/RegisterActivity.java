/*
 * Drives the phone-number sign-up screen. It loads exam categories into a spinner, enables the
 * register button only when the form passes its checks, requests a verification code and submits
 * the registration. onCreate binds the views, wires the listeners, reads the source type from a
 * properties file, creates the 60-second resend timer and starts the category fetch. The verify
 * button runs a phone format check, then a server phone check, then the code request. The register
 * button needs the agreement box ticked before submitRegister sends the form, and
 * selectedCategoryIndex and categories are shared by the spinner, the submission and the success
 * handling.
 */
package com.android.tiku.architect.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.Constants;
import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.common.ui.MyEditText;
import com.android.tiku.architect.common.ui.PasswordLayout;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.UserDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.IntentCourseCategory;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.ui.spinner.SpinnerView;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.ChannelUtils;
import com.android.tiku.architect.utils.GlobalUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.PropertiesUtils;
import com.android.tiku.architect.utils.StatAgent;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.android.tiku.architect.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tiku.user.UserDataApiFactory;
import com.tiku.user.response.UserResponseRes;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the TextWatcher for all three inputs and as the click listener for the title
 * arrow, verify, register and agreement views, so onTextChanged and onClick handle all of them.
 */
public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_authcode)
    MyEditText etAuthcode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;
    @BindView(R.id.btn_verify)
    Button btnVerify;
    @BindView(R.id.ll_phone_container)
    LinearLayout llPhoneContainer;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.password_layout)
    PasswordLayout passwordLayout;
    @BindView(R.id.error_hint)
    TextView errorHint;
    /**
     * Looked up with findViewById in onCreate rather than bound through an annotation, so it must
     * be assigned before setupListeners reads it.
     */
    private SpinnerView categorySpinner;
    /**
     * Filled by loadSourceType from the app_name properties, falling back to "101".
     */
    private String sourceType;
    private final String assetPath = "/assets/" + "app_name";
    /**
     * Created in onCreate with a 60 s span and a 1 s tick; started on each code request and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Spinner position of the chosen exam, -1 while nothing is chosen; it is read as an index into
     * categories.
     */
    private int selectedCategoryIndex = -1;
    /**
     * Holds only the level-2 entries kept by setCategories; the spinner shows this same list, so
     * spinner positions map onto it.
     */
    private List<IntentCourseCategory> categories = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Must run before setupListeners, which hides this spinner when no exam choice is
        // required.
        categorySpinner = (SpinnerView) findViewById(R.id.sp_course_category);
        categorySpinner.setOnSpinnerItemClickListener(new SpinnerView.OnSpinnerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only records the position; the choice is checked and turned into a category id
                // when the user submits.
                selectedCategoryIndex = position;
            }
        });
        setupTitleBar();
        setupListeners();
        loadSourceType();
        // 60000 ms in total with a tick every 1000 ms, so the verify button counts down from about
        // 60 seconds.
        countDownTimer = new TimeCount(60000, 1000);
        initData();
    }
    
    private void setupTitleBar() {
        mTvMiddleTitle.setText("注册");
        mTvArrowTitle.setOnClickListener(this);
    }
    
    private void setupListeners() {
        String st = getString(R.string.auth_register_error_auth_registproblem);
        SpannableString spst = new SpannableString(st);
        // Colours the string from character index 7 to its end with the app colour and leaves the
        // first seven characters in the default colour; the string must be at least 7 characters
        // long or setSpan throws.
        spst.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_colour)), 7,
                st.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.append(spst);
        
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only forwards the change to the GrowingIO agent; the box's state is read when
                // register is clicked.
                VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
            }
        });
        
        btnRegister.setOnClickListener(this);
        // Starts disabled; onTextChanged enables it once the password, phone and code pass its
        // checks.
        btnRegister.setEnabled(false);
        btnVerify.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        passwordLayout.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        etAuthcode.addTextChangedListener(this);
        // When exam selection is not required, the spinner is hidden and submitRegister also skips
        // its selection check.
        if (!Manifest
                .isNeedSelectExamInRegister(getApplicationContext())) {
            categorySpinner.setVisibility(View.GONE);
        }
    }
    
    /**
     * Derives sourceType by using the last segment of the package name as a key in the app_name
     * properties. For a package a.b.c the key is c; a missing file or a missing key both give
     * "101".
     */
    private void loadSourceType() {
        Properties properties = PropertiesUtils.getInstance().getProperties(this, "app_name");
        String packageName;
        String temp;
        String[] strings;
        if (properties == null) {
            sourceType = "101";
        }
        else {
            packageName = getPackageName();
            strings = packageName.split("[.]");
            temp = strings[strings.length - 1];
            sourceType = properties.getProperty(temp, "101");
        }
    }
    
    private void initData() {
        fetchCategories();
    }
    
    /**
     * Replaces the contents of categories with the level-2 items of list and hands the filtered
     * list to the spinner; list must not be null.
     */
    private void setCategories(List<IntentCourseCategory> list) {
        if (categories != null) {
            categories.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            IntentCourseCategory intentCourseCategory = list.get(i);
            if (intentCourseCategory.level == 2) {
                categories.add(intentCourseCategory);
            }
        }
        categorySpinner.setCategoriesList(categories);
    }
    
    /**
     * Sends the registration after the optional exam-selection check; the loading fragment shown
     * here is hidden again by onCompleted or onError.
     */
    private void submitRegister() {
        if (selectedCategoryIndex == -1
                && Manifest
                .isNeedSelectExamInRegister(getApplicationContext())) {
            ToastUtils.showShort(RegisterActivity.this, "请选择意向考试");
            return;
        }
        
        showLoadingFragment(BaseFullLoadingFragment.class);
        final Map paramsMap = new HashMap();
        paramsMap.put("password", passwordLayout.getEditText().trim());
        paramsMap.put("phone", etPhone.getText().toString().trim());
        paramsMap.put("deviceId", Manifest.getDeviceId(this));
        paramsMap.put("code", etAuthcode.getText().toString().trim());
        paramsMap.put("SourceType", sourceType);
        
        // -1 is passed to the register call when no exam was chosen.
        int categoryId = -1;
        
        if (selectedCategoryIndex != -1) {
            categoryId = categories.get(selectedCategoryIndex).id;
        }
        
        // Final because the success handler reuses it for the register-success report.
        final int channelId = ChannelUtils.getChid(this);
        
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // subscriber can update views directly.
        UserDataApiFactory.getInstance().getUserApi().register(
                passwordLayout.getEditText().trim(),
                etPhone.getText().toString().trim(),
                etAuthcode.getText().toString().trim(), categoryId, channelId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingFragment(BaseFullLoadingFragment.class);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    
                    @Override
                    public void onCompleted() {
                        hideLoadingFragment(BaseFullLoadingFragment.class);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        hideLoadingFragment(BaseFullLoadingFragment.class);
                        ToastUtils.showShort(getApplicationContext(), "请求失败");
                    }
                    
                    @Override
                    public void onNext(UserResponseRes res) {
                        // A null response, or a success that carries no user data, is treated as a
                        // failure; any other non-success response falls through to the server
                        // message below.
                        if (res == null || (res.data == null && res.isSuccessful())) {
                            ToastUtils.showShort(getApplicationContext(), "请求失败");
                            return;
                        }
                        if (res.isSuccessful()) {
                            Context context = getApplicationContext();
                            
                            // The converted user is stamped with the current time as its last
                            // login before UserHelper saves it.
                            User user = UserHelper.convertUserResponseToUser(res.data);
                            user.lastLoginTime = System.currentTimeMillis();
                            UserHelper.saveUser(context, user);
                            
                            EduPrefStore.getInstance().setLoginName(context, etPhone.getText().toString());//保存当前登录的用户名
                            EduPrefStore.getInstance().setLoginPassword(context, passwordLayout.getEditText().trim());//保存当前登录用户的密码
                            
                            //growingIO注册事件统计
                            GrowingIO.getInstance().setUserId(String.valueOf(user.Id));
                            JSONObject jsonObject = new JSONObject();
                            // The exam is stored against the new user id and added to the event
                            // only when one was chosen; otherwise the event is tracked with an
                            // empty object. For name X and id 5 the willTest value is X5.
                            if (selectedCategoryIndex != -1) {
                                IntentCourseCategory category = categories.get(selectedCategoryIndex);
                                EduPrefStore.getInstance().setIntentCategory(context, category, UserHelper.getUserId(context));
                                try {
                                    jsonObject.put("willTest", category.name + category.id);
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            //growingIO注册事件统计：参数为willTest，值为你选择的考试。
                            GrowingIO.getInstance().track("registerSuccess", jsonObject);
                            
                            ToastUtils.showShort(context, "注册成功");
                            
                            // A non-empty stored course goes straight to the home screen;
                            // otherwise the course manager opens so that one can be picked.
                            String userTag = EduPrefStore.getInstance().getSelectedCourse(RegisterActivity.this);
                            Properties properties = PropertiesUtils.getInstance().getProperties(RegisterActivity.this, Constants.PROPERTIES_NAME);
                            // The key is the PropertiesUtils prefix followed by userTag; its
                            // value, which may be null, is passed on to addUserTag.
                            String canShowIntro = properties.getProperty(PropertiesUtils.getInstance().getPrefix() + "userTag");
                            addUserTag(canShowIntro);
                            if (!TextUtils.isEmpty(userTag)) {
                                ActUtils.startHomeAct(RegisterActivity.this, true);
                            }
                            else {
                                ActUtils.toCourseMangerAct(RegisterActivity.this, true, true, true);
                            }
                            
                            StatAgent.onEvent(context, "register_succeed");
                            StatAgent.reportRegisterSuccess(context,
                                    ChannelUtils.getChannel(context), channelId);
                        }
                        else {
                            // Shows the server message followed by its code, e.g. a message "msg"
                            // with code 12 gives "msg ( 12 )".
                            ToastUtils.showShort(RegisterActivity.this, res.rMsg + " ( " + res.rCode + " )");
                        }
                    }
                });
    }
    
    /**
     * Sends a tag request whose result is only logged. The tag runs from now for 364 days, and the
     * 1000L literal keeps the product in long arithmetic, because 31,449,600,000 ms would overflow
     * an int.
     */
    private void addUserTag(final String isCanShowIntro) {
        IBaseLoadHandler loadHandler = new IBaseLoadHandler() {
            
            @Override
            public void onDataFail(DataFailType dataFailType) {
                LogUtils.e(this, "addUserTag fail");
            }
            
            @Override
            public void onDataBack(Object o) {
                LogUtils.d(this, "addUserTag success, code=" + o);
            }
        };
        UserDataLoader.getInstance().addUserTag(this, null, loadHandler, "1", isCanShowIntro, System.currentTimeMillis(), System.currentTimeMillis() + 1000L * 364 * 24 * 60 * 60);
    }
    
    /**
     * Runs for every edit in any of the three watched inputs. Register is enabled only when the
     * trimmed password is 4 to 18 characters long and the phone and code are non-empty; a 3- or
     * 19-character password keeps it disabled with translucent white text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(passwordLayout.getEditText())
                && passwordLayout.getEditText().trim().length() >= 4 && passwordLayout.getEditText().trim().length() <= 18
                && !TextUtils.isEmpty(etPhone.getText())
                && !TextUtils.isEmpty(etAuthcode.getText())) {
            btnRegister.setEnabled(true);
            btnRegister.setTextColor(getResources().getColor(android.R.color.white));
        }
        else {
            btnRegister.setEnabled(false);
            btnRegister.setTextColor(Color.parseColor("#40ffffff"));
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Routes clicks for the four views registered in setupListeners; the verify path runs
        // isValidPhone, then checkPhoneRegistered, then sendVerifyCode.
        switch (v.getId()) {
        case R.id.btn_verify:
            if (isValidPhone(etPhone.getText().toString().trim())) {
                checkPhoneRegistered();
            }
            else {
                ToastUtils.showShort(getApplicationContext(), "请输入正确的手机号码");
            }
            break;
        case R.id.btn_register:
            // These analytics events fire on every register click, before the agreement check.
            MobclickAgent.onEvent(this, "register_1");
            HiidoUtil.onEvent(this, "register_1");
            GlobalUtils.onEventProxy(this, "User_ClickGoRegister");
            if (cbAgree.isChecked()) {
                submitRegister();
            }
            else {
                ToastUtils.showShort(getApplicationContext(), "请选择同意协议");
            }
            break;
        case R.id.tv_agreement:
            ActUtils.toUserHelpAct(RegisterActivity.this, false);
            break;
        case R.id.tv_arrow_title:
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * Asks the server about the phone first; only a successful answer leads on to sendVerifyCode,
     * and any other answer shows the server's message.
     */
    private void checkPhoneRegistered() {
        showLoadingFragment(BaseFullLoadingFragment.class);
        UserDataApiFactory.getInstance().getUserApi().checkPhone(etPhone.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                        hideLoadingFragment(BaseFullLoadingFragment.class);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        hideLoadingFragment(BaseFullLoadingFragment.class);
                        ToastUtils.showShort(getApplicationContext(), "请求失败");
                    }
                    
                    @Override
                    public void onNext(UserResponseRes res) {
                        if (res.isSuccessful()) {
                            sendVerifyCode();
                        }
                        else {
                            ToastUtils.showShort(getApplicationContext(), res.rMsg);
                        }
                    }
                });
    }
    
    /**
     * Starts the countdown before the request goes out, so the button text begins counting at
     * once.
     */
    private void sendVerifyCode() {
        countDownTimer.start();
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.showShort(getApplicationContext(), "请输入手机号码");
            return;
        }
        Map paramsMap = new HashMap();
        paramsMap.put("mobilePhone", etPhone.getText().toString().trim());
        UserDataApiFactory.getInstance().getUserApi().sendVerifyCode(etPhone.getText().toString(), 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserResponseRes>() {
            @Override
            public void onCompleted() {
            
            }
            
            @Override
            public void onError(Throwable e) {
                // On a request error the countdown is stopped and onFinish is called directly,
                // which restores the verify button straight away.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtils.showShort(getApplicationContext(), "请求失败");
            }
            
            @Override
            public void onNext(UserResponseRes res) {
                if (res != null && res.isSuccessful()) {
                    ToastUtils.showShort(getApplicationContext(), "验证码已发送");
                    // Blocks further taps until TimeCount.onFinish makes the button clickable
                    // again.
                    btnVerify.setBackgroundResource(R.drawable.auth_btn_noactive_bg);
                    btnVerify.setClickable(false);
                }
                else {
                    ToastUtils.showShort(getApplicationContext(), "请求失败");
                }
            }
        });
    }
    
    
    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        
        /**
         * Takes the total time and the tick interval in milliseconds; onCreate passes 60000 and
         * 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onFinish() {// 计时完毕
            // Restores the label, clickability and active background that sendVerifyCode changed.
            btnVerify.setText(getString(R.string.auth_btn_getauthcode_again));
            btnVerify.setClickable(true);
            btnVerify.setBackgroundResource(R.drawable.auth_btn_active_bg);
        }
        
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Integer division drops the fraction, so 42800 ms left shows as 42秒.
            btnVerify.setText((millisUntilFinished / 1000) + "秒");
        }
    }
    
    /**
     * Loads exam categories for BaseApplication.appType. A failure, a null result or an empty list
     * all fall back to the bundled local list, so every branch hands the spinner a list.
     */
    private void fetchCategories() {
        CommonDataLoader.getInstance().getIntentCategories(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataFail(DataFailType dataFailType) {
                hideLoading();
                setCategories(Utils.getLocalCategoryJson(RegisterActivity.this));
            }
            
            @Override
            public void onDataBack(Object o) {
                hideLoading();
                if (o == null) {
                    setCategories(Utils.getLocalCategoryJson(RegisterActivity.this));
                    return;
                }
                // Unchecked cast: the loader is expected to return a list of IntentCourseCategory.
                List<IntentCourseCategory> list = (List<IntentCourseCategory>) o;
                if (list != null && list.size() > 0) {
                    setCategories(list);
                }
                else {
                    setCategories(Utils.getLocalCategoryJson(RegisterActivity.this));
                }
            }
        }, BaseApplication.appType);
    }
    
    /**
     * 判断是否是正确的手机号
     */
    public static boolean isValidPhone(String telPhone) {
        // Accepts exactly 11 digits starting with 1. For example, 10000000000 passes, while
        // 1000000000 (10 digits) and 20000000000 fail; the pattern is compiled again on every
        // call.
        Pattern pattern = Pattern
                .compile("^1[0-9]{1}[0-9]{1}[0-9]{8}$");
        Matcher m = pattern.matcher(telPhone);
        return m.matches();
    }
    
    @Override
    protected boolean isSwipeBackEnabled() {
        // Turns off the base activity's swipe-back handling for this screen.
        return false;
    }
    
    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks that would update btnVerify after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
