/*
 * Shows the signed-in user's security settings: phone number, account id, WeChat binding state and
 * entries for changing the phone or password and cancelling the account. On creation it registers
 * a broadcast receiver for WeChat login codes and loads the binding state by zipping two account
 * API calls; if that chain fails it reads the per-user cache instead. The shared field
 * thirdUserInfo holds the current WeChat binding, and null means "not bound". Every path that
 * changes it (fetch, cache load, bind, unbind) finishes by calling updateBindStatus on the main
 * thread, which redraws the status label from that field. Binding runs from a click through
 * WechatLoginHelper, the broadcast receiver and then bindThirdAccount.
 */
package com.lorlanex.android.account.ui.userinfo;

import io.reactivex.functions.BiFunction;
import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;

import services.LoginNavigator;
import session.UserSession;

import router.Router2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.didi.drouter.annotation.Router;
import com.google.gson.Gson;
import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.entity.ThirdUserInfoArrayBean;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.ThirdUserInfoArrayRes;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity;
import com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.account.util.ResponseErrorUtil;
import com.lorlanex.android.account.util.WechatLoginHelper;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.ClipboardUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the /accountSecurity route, with LoginInterceptor attached to navigation here;
 * the methods below read the current user from AccountHelper without null checks.
 */
@Router(path = "/accountSecurity", interceptor = LoginInterceptor.class)
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Label that updateBindStatus rewrites; it shows the WeChat nickname when bound or the
     * not-bound label in grey.
     */
    protected TextView wechatStatusView;
    /**
     * The current third-party binding; null means not bound. onClick reads it to pick unbind or
     * bind, and updateBindStatus reads it to pick the label. The fetch combiner, the cache loader,
     * a successful bind and a successful unbind write it.
     */
    protected ThirdUserInfoArrayBean.ThirdUserInfoBean thirdUserInfo;
    private TextView idTextView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Dispatches on the clicked view's id; each view wired in onCreate maps to one branch, and
        // an id that matches none still reaches the tracking call at the end.
        if (v.getId() == R.id.modify_phone_container) {

            // Changing the phone requires an already verified mobile; otherwise the user gets a
            // toast and is sent to the bind-phone flow.
            if (AccountHelper.getInstance().getUser().isMobileVerified()) {
                VerifyOldPhoneNumActivity.start(this);
            } else {
                ToastUtils2.show(getApplicationContext(), "手机尚未绑定，请先绑定手机");
                LoginNavigator.toBindPhone(this);
            }

        } else if (v.getId() == R.id.modify_password_container) {

            // The same verified-mobile precondition guards the password change, with its own toast
            // text before redirecting to bind a phone.
            if (AccountHelper.getInstance().getUser().isMobileVerified()) {
                ModifyPasswordActivity.start(this);
            } else {
                ToastUtils2.show(getApplicationContext(), "手机尚未绑定，请先绑定手机，再进行密码修改");
                LoginNavigator.toBindPhone(this);
            }

        } else if (v.getId() == R.id.wechat_container) {

            // When bound, unbinding happens only after the user confirms in the dialog. When not
            // bound, WeChat login starts here, and its result comes back later through
            // wxCodeReceiver, not as a return value.
            if (thirdUserInfo != null) {
                new CommonDialog.AlertDialogBuilder(this)
                        .setTitle("提示")
                        .setMessage(R.string.wechat_unbind_dialog_content)
                        .setLeftButton("取消", null)
                        .setRightButton("解除绑定", new CommonDialog.MessageDialogListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                unbindWechat();
                            }
                        }).show();

            } else {
                if (wechatLoginCallback != null) {
                    wechatLoginCallback.startWechatLogin(this);
                }
            }

        } else if (v.getId() == R.id.copy_to_clipboard) {

            CharSequence id = idTextView.getText();
            // The copy goes ahead only for text that is not blank after trimming, so an id made
            // only of spaces copies nothing and shows no toast.
            final boolean isNotEmpty = ((id != null) & !TextUtils.isEmpty(id.toString()) & !TextUtils.isEmpty(id.toString().trim()));

            if (isNotEmpty) {
                // The trimmed text is copied, so surrounding whitespace in the label never reaches
                // the clipboard.
                ClipboardUtils.copy(this, id.toString().trim());
                Toast.makeText(this, "学号已复制", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.cancel_account) {

            Router2.build("/cancellationVerify").navigate(this);
        }
        // Runs after every branch, so the analytics click event is recorded whatever view was
        // clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_security_layout);

        // The layout must contain all of these ids; a missing one gives a null view and the
        // setOnClickListener calls below would throw.
        View wechatContainer = findViewById(R.id.wechat_container);
        wechatStatusView = findViewById(R.id.wechat_status);
        View modifyPhoneContainer = findViewById(R.id.modify_phone_container);
        View modifyPasswordContainer = findViewById(R.id.modify_password_container);
        TextView tvPhoneNumber = findViewById(R.id.tv_phone_number);

        idTextView = findViewById(R.id.id_text);
        copyToClipboard = findViewById(R.id.copy_to_clipboard);
        cancelAccountView = findViewById(R.id.cancel_account);


        wechatContainer.setOnClickListener(this);
        modifyPhoneContainer.setOnClickListener(this);
        modifyPasswordContainer.setOnClickListener(this);
        copyToClipboard.setOnClickListener(this);
        cancelAccountView.setOnClickListener(this);

        tvPhoneNumber.setText(AccountHelper.getInstance().getUser().getMob());
        // The numeric user id is shown as text; this is the value the copy-to-clipboard branch
        // later reads back and trims.
        idTextView.setText(String.valueOf(AccountHelper.getInstance().getUser().getId()));
        // The receiver is registered before the fetch and before any click can start WeChat login,
        // so a login code broadcast cannot arrive without a listener. onDestroy unregisters it.
        registerWxReceiver();
        fetchThirdInfo();
    }


    /**
     * Only onCreate uses these two views, to attach the shared click listener.
     */
    private View copyToClipboard;
    private TextView cancelAccountView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerWxReceiver in onCreate; the field is set at construction, so it is
        // non-null here whenever onCreate has run.
        if (wxCodeReceiver != null) {
            unregisterReceiver(wxCodeReceiver);
        }
    }

    /**
     * Fetches the user info (which carries the WeChat nickname and avatar) and the list of
     * third-party bindings in parallel. Each request falls back to an empty response on error, so
     * zip still emits once even when one or both calls fail; the combiner then saves what it found
     * to the per-user cache and returns the add-info for display.
     */
    protected void fetchThirdInfo() {
        final AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        Observable.zip(
                api.getUserInfoBean(
                        AccountHelper.getInstance().getUser().getPassport(),
                        AccountHelper.getInstance().getUser().getId(),
                        8)
                        .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends UserInfoBeanResponse>>() {
                            @Override
                            public Observable<? extends UserInfoBeanResponse> apply(Throwable throwable) throws Exception {
                                // The empty response has null data, so the combiner skips the
                                // add-info and returns an empty ThirdAddInfoBean instead of
                                // failing the whole zip.
                                return Observable.just(new UserInfoBeanResponse());
                            }
                        }),
                api.getThirdUserInfos(
                        AccountHelper.getInstance().getUser().getPassport(),
                        AccountHelper.getInstance().getUser().getId(),
                        8)
                        .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends ThirdUserInfoArrayRes>>() {
                            @Override
                            public Observable<? extends ThirdUserInfoArrayRes> apply(Throwable throwable) throws Exception {
                                return Observable.just(new ThirdUserInfoArrayRes());
                            }
                        }),
                new BiFunction<UserInfoBeanResponse, ThirdUserInfoArrayRes, ThirdAddInfoBean>() {
                    @Override
                    public ThirdAddInfoBean apply(UserInfoBeanResponse userInfoRes, ThirdUserInfoArrayRes thirdUserInfoArrayRes) throws Exception {
                        Gson gson = new Gson();

                        // A failed or empty binding list leaves thirdUserInfo unchanged. It is
                        // still null on a fresh screen, which gives the not-bound label.
                        if (thirdUserInfoArrayRes.isSuccessful()) {
                            if (thirdUserInfoArrayRes.data != null &&
                                    thirdUserInfoArrayRes.data.userInfoArr != null &&
                                    thirdUserInfoArrayRes.data.userInfoArr.size() > 0) {

                                // Prefer the entry with source 8, else fall back to the first one.
                                List<ThirdUserInfoArrayBean.ThirdUserInfoBean> array = thirdUserInfoArrayRes.data.userInfoArr;
                                // The loop does not break, so if several entries have source 8 the
                                // last one wins, and each one is written to the cache in turn. For
                                // entries with sources [9, 8] the second entry is chosen.
                                for (ThirdUserInfoArrayBean.ThirdUserInfoBean info : array) {
                                    if (info.source == 8) {
                                        thirdUserInfo = info;
                                        AccountUtil.saveThirdUserInfo(getApplicationContext(), gson.toJson(thirdUserInfo), AccountHelper.getInstance().getUser().getId());
                                    }
                                }

                                // Fallback when no entry had source 8: with sources [9, 3] the
                                // source-9 entry at index 0 becomes the binding and is cached.
                                if (thirdUserInfo == null && array.size() > 0) {
                                    thirdUserInfo = array.get(0);
                                    AccountUtil.saveThirdUserInfo(getApplicationContext(), gson.toJson(thirdUserInfo), AccountHelper.getInstance().getUser().getId());
                                }
                            }

                        }

                        ThirdAddInfoBean dto = null;
                        if (userInfoRes.data != null && userInfoRes.data.thirdAddInfo != null) {
                            dto = userInfoRes.data.thirdAddInfo;
                            AccountUtil.saveThirdAddInfo(getApplicationContext(), gson.toJson(dto), AccountHelper.getInstance().getUser().getId());
                        }
                        // Never returns null, because RxJava rejects null items; an empty bean is
                        // used instead, and updateBindStatus then shows an empty nickname when
                        // bound.
                        return dto != null ? dto : new ThirdAddInfoBean();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog is shown on the subscribing thread, which is the main
                        // thread here because onCreate starts this chain.
                        LoadingUtils.show(AccountSecurityActivity.this);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ThirdAddInfoBean>() {
                    @Override
                    public void onNext(ThirdAddInfoBean thirdAddInfo) {
                        // thirdUserInfo was already written inside the combiner, upstream of
                        // observeOn, so this main-thread update sees the new binding.
                        updateBindStatus(thirdAddInfo);
                    }

                    @Override
                    public void onComplete() {
                        LoadingUtils.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtils.hide();
                        Logger.error(this, e);
                        // Runs only if something after the two error fallbacks throws, such as the
                        // combiner or a cache write. The cached state is then shown instead of
                        // leaving the label as laid out.
                        loadCachedThirdInfo();
                    }
                });
    }


    // Falls back to the locally cached binding info.
    private void loadCachedThirdInfo() {
        Observable.create(new ObservableOnSubscribe<ThirdAddInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<ThirdAddInfoBean> emitter) throws Exception {

                Gson gson = new Gson();
                // Gson returns null for a missing (null) cache string, which leaves thirdUserInfo
                // null and marks the account as not bound.
                thirdUserInfo = gson.fromJson(AccountUtil.getThirdUserInfo(getApplicationContext(), AccountHelper.getInstance().getUser().getId()),
                        ThirdUserInfoArrayBean.ThirdUserInfoBean.class);

                // The add-info cache is read only when a cached binding exists. With none, an empty
                // add-info is emitted and the page shows the not-bound label.
                if (thirdUserInfo != null) {
                    ThirdAddInfoBean info = gson.fromJson(AccountUtil.getThirdAddInfo(getApplicationContext(), AccountHelper.getInstance().getUser().getId()),
                            ThirdAddInfoBean.class);
                    // A bound account with no cached add-info still emits an empty bean, so the
                    // label shows an empty nickname instead of the not-bound text.
                    emitter.onNext(info != null ? info : new ThirdAddInfoBean());
                } else {
                    emitter.onNext(new ThirdAddInfoBean());
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ThirdAddInfoBean>() {
                    @Override
                    public void onNext(ThirdAddInfoBean thirdAddInfo) {
                        // Unlike the fetch path, this chain shows no loading dialog, so nothing
                        // needs hiding in onError or onComplete.
                        updateBindStatus(thirdAddInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The early return covers calls that arrive before onCreate has set the label. The
     * bound/unbound choice comes only from thirdUserInfo; dto supplies just the nickname, so
     * passing null while unbound still shows the not-bound label.
     */
    private void updateBindStatus(ThirdAddInfoBean dto) {
        if (wechatStatusView == null) return;

        if (thirdUserInfo != null) {
            if (dto != null) {
                wechatStatusView.setText(dto.nickName);
            } else {
                wechatStatusView.setText("");
            }
            wechatStatusView.setTextColor(Color.parseColor("#171920"));

        } else {
            wechatStatusView.setText("尚未绑定");
            wechatStatusView.setTextColor(Color.parseColor("#9f9f9f"));
        }
    }

    protected void registerWxReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wx_third_login");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app, and the
        // action string must match the one the WeChat login result is broadcast with.
        ContextCompat.registerReceiver(this, wxCodeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    protected BroadcastReceiver wxCodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            // The code extra may be absent, so a null code can be handed to handleWxCode here.
            String code = intent.getStringExtra("extra_wx_code_result");
            if (wechatLoginCallback != null) {
                wechatLoginCallback.handleWxCode(code, getApplicationContext(), false);
            }
        }
    };

    /**
     * Bridges WechatLoginHelper to this screen: it supplies loading display and, once WeChat info
     * is fetched, turns it into a bind request.
     */
    private WechatLoginHelper wechatLoginCallback = new WechatLoginHelper() {

        @Override
        public void showLoading() {
            LoadingUtils.show(AccountSecurityActivity.this);
        }

        @Override
        public void hideLoading() {
            LoadingUtils.hide();
        }

        @Override
        public void onWechatInfoLoaded(ThirdLoginBindBean bindBean) {
            // The bind request carries two ids: source 8 keyed by the unionId under srvName
            // "wechat", and source 9 keyed by the openId under the configured WeChat service name.
            List<ThirdOpenIdBean> list = new ArrayList<>();
            ThirdOpenIdBean unionIdBean = new ThirdOpenIdBean();
            unionIdBean.source = 8;
            unionIdBean.srvName = "wechat";
            unionIdBean.openId = bindBean.unionId;

            ThirdOpenIdBean openIdBean = new ThirdOpenIdBean();
            openIdBean.source = 9;
            openIdBean.srvName = AccountConfig.getInstance().getWechatSrvName();
            openIdBean.openId = bindBean.openId;

            list.add(unionIdBean);
            list.add(openIdBean);

            ThirdAddInfoBean addInfoBean = new ThirdAddInfoBean();
            addInfoBean.nickName = bindBean.weChatName;
            addInfoBean.avatarUrl = bindBean.weChatAvatarUrl;

            // The local binding mirrors the source-8 entry (unionId, "wechat"), the same source
            // fetchThirdInfo prefers, so unbinding later sends these values to getUserBase.
            ThirdUserInfoArrayBean.ThirdUserInfoBean userInfo = new ThirdUserInfoArrayBean.ThirdUserInfoBean();
            userInfo.uid = AccountHelper.getInstance().getUser().getId();
            userInfo.openId = bindBean.unionId;
            userInfo.source = 8;
            userInfo.srvName = "wechat";

            bindThirdAccount(list, addInfoBean, userInfo);
        }

        @Override
        public void onWechatInfoFailed(Throwable throwable) {
            ToastUtils2.show(getApplicationContext(), "微信信息获取失败！");
            // Hides any loading dialog shown by showLoading, since the bind request that would
            // normally hide it never starts.
            LoadingUtils.hide();
            Logger.error(this, throwable);
        }
    };

    private void bindThirdAccount(final List<ThirdOpenIdBean> list,
                                  final ThirdAddInfoBean addInfoBean,
                                  final ThirdUserInfoArrayBean.ThirdUserInfoBean userInfo) {
        // doOnSubscribe sits below subscribeOn(io) and above subscribeOn(mainThread), so the
        // loading dialog is shown on the main thread while the request itself is subscribed on io.
        AccountRepositoryProvider.getInstance().getAccountApi().bindThirdPartyAccount(
                AccountHelper.getInstance().getUser().getPassport(),
                AccountHelper.getInstance().getUser().getId(),
                list, addInfoBean, UserSession.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        LoadingUtils.show(AccountSecurityActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ThirdUserResponse>() {
                    @Override
                    public void onNext(ThirdUserResponse thirdUserResponse) {
                        if (thirdUserResponse.isSuccessful()) {
                            // The binding is recorded only after the server confirms it, and the
                            // label is redrawn from the locally built add-info without fetching
                            // again.
                            thirdUserInfo = userInfo;
                            ToastUtils2.show(getApplicationContext(), "微信账号绑定成功！");
                            updateBindStatus(addInfoBean);
                        } else {
                            // With an empty rMsg the text comes from ResponseErrorUtil by code.
                            // Otherwise message and code are joined, for example rMsg "denied"
                            // with rCode 5 gives "denied:5".
                            ToastUtils2.show(getApplicationContext(),
                                    TextUtils.isEmpty(thirdUserResponse.rMsg) ? ResponseErrorUtil.getMessage(thirdUserResponse.rCode) :
                                            thirdUserResponse.rMsg + ":" + thirdUserResponse.rCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden in both terminal callbacks because an Observable ends with
                        // exactly one of onError or onComplete.
                        LoadingUtils.hide();
                        Logger.error(this, e);
                    }

                    @Override
                    public void onComplete() {
                        LoadingUtils.hide();
                    }
                });
    }

    private void unbindWechat() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils2.show(getApplicationContext(), "当前网络不可用");
        }

        // Unbinding is keyed by the current binding's source, openId and srvName, so it does
        // nothing while the account is not bound.
        if (thirdUserInfo != null) {
            AccountRepositoryProvider.getInstance().getAccountApi().getUserBase(
                    thirdUserInfo.source,
                    thirdUserInfo.openId,
                    thirdUserInfo.srvName,
                    AccountHelper.getInstance().getUser().getPassport(),
                    AccountHelper.getInstance().getUser().getId())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            LoadingUtils.show(AccountSecurityActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<UserBaseRes>() {
                        @Override
                        public void onNext(UserBaseRes res) {
                            if (res.isSuccessful()) {
                                ToastUtils2.show(getApplicationContext(), "解绑成功！");
                                // On success the field is cleared and the cached add-info is
                                // overwritten with null, and the label is redrawn. Because
                                // thirdUserInfo is now null, updateBindStatus shows the not-bound
                                // text.
                                thirdUserInfo = null;
                                AccountUtil.saveThirdAddInfo(getApplicationContext(), null, AccountHelper.getInstance().getUser().getId());
                                updateBindStatus(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingUtils.hide();
                            Logger.error(this, e);
                        }

                        @Override
                        public void onComplete() {
                            // onNext does not hide the loading dialog, so it stays visible until
                            // the request completes or fails.
                            LoadingUtils.hide();
                        }
                    });
        }
    }
}
