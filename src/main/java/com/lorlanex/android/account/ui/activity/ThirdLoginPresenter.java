/*
 * Drives four account requests over AccountApi for the third-party login screen: SMS-code login, a
 * check of whether the third-party account is already bound, phone binding, and third-party
 * registration. Each request runs on the io scheduler and shows the view's loading indicator at
 * subscription on the main thread. Its result is delivered on the main thread to a matching
 * success or failure callback. Callbacks are skipped once the view reports itself inactive, and
 * start and stop do nothing.
 */
package com.lorlanex.android.account.ui.activity;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.presenter.UserUpdatePresenterImpl;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.ErrorMsgUtil;
import com.lorlanex.android.platform.utils.LoadingUtils;
import errors.ServerException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**<br/>
 * 结合手机验证码，提供绑定/注册功能<br>
*/
public class ThirdLoginPresenter extends UserUpdatePresenterImpl
        implements ThirdLoginContract.ThirdLoginPresenterContract {
    private final AccountApi repository;
    private final ThirdLoginContract.ThirdLoginView view;

    /**
     * Hands both collaborators to UserUpdatePresenterImpl, keeps typed copies, and registers
     * itself with the view.
     */
    public ThirdLoginPresenter(AccountApi repository, ThirdLoginContract.ThirdLoginView view) {
        super(repository, view);
        this.repository = repository;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loginWithCode(String phoneNum, String verifyCode, String loginOpt, boolean acceptProtocol) {
        // The two subscribeOn calls split the work. The outer main-thread one runs doOnSubscribe,
        // and so showLoading, on the main thread, while the inner io one moves the login request
        // itself off it.
        repository.loginByMobileCode(phoneNum, verifyCode, loginOpt, acceptProtocol)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The isActive check applies here too, so no loading indicator appears for
                        // a view that is already inactive.
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserResponseRes>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        if (view.isActive()) {
                            view.hideLoading();
                            // No isSuccessful check happens here: every response that arrives goes
                            // to onLoginSuccess, so the view sees server rejections only by
                            // inspecting it.
                            view.onLoginSuccess(userResponseRes);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs before onLoginFailure, so the indicator is closed
                        // before the view handles the error.
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onLoginFailure(e);
                        }
                    }
                });
    }

    /**
     * 检查第三方登录账号是否已经绑定用户信息<br>
     */
    @Override
    public void checkAccountBound(long uid, String code) {
        // uid and code are passed in that order to updateUserSignature.
        repository.updateUserSignature(uid, code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserResponseRes>() {
                    @Override
                    public void onComplete() {
                        // Hides loading through LoadingUtils directly, without the view and
                        // without the isActive check.
                        LoadingUtils.hide();
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        // view.hideLoading is not called on this path; the indicator closes in
                        // onComplete above once the stream completes.
                        if (view.isActive()) {
                            if (userResponseRes.isSuccessful()) {
                                view.onCheckBoundSuccess(userResponseRes);
                            } else {
                                // Uses the server text joined with the code when rMsg is present:
                                // rMsg "expired" with rCode 40 gives "expired:40". An empty rMsg
                                // falls back to ErrorMsgUtil's text for the code.
                                view.onCheckBoundFailure(new ServerException(
                                        TextUtils.isEmpty(userResponseRes.rMsg)
                                        ? ErrorMsgUtil.getMessage(userResponseRes.rCode)
                                        : userResponseRes.rMsg + ":" + userResponseRes.rCode));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            // On an error onComplete never runs, so the loading indicator is
                            // hidden here instead.
                            view.hideLoading();
                            view.onCheckBoundFailure(e);
                        }
                    }
                });
    }

    @Override
    public void bindPhone(long uid, String phone, String verifyCode,
                                                 String token) {
        // Sends uid, phone, verifyCode and token to updateUserSchool, in that order.
        repository.updateUserSchool(uid, phone, verifyCode, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserResponseRes>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        // hideLoading runs before the branch, so the indicator closes for both
                        // outcomes.
                        if (view.isActive()) {
                            view.hideLoading();
                            if (userResponseRes.isSuccessful()) {
                                view.onBindPhoneSuccess(userResponseRes);
                            } else {
                                // Uses the two-argument ServerException, so the code travels
                                // separately from the message, unlike the message-only form used
                                // by the other requests in this class.
                                view.onBindPhoneFailure(new ServerException(
                                        userResponseRes.rCode, userResponseRes.rMsg));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onBindPhoneFailure(e);
                        }
                    }
                });
    }

    /**
     * 用第三方登录信息注册或绑定用户信息
     */
    @Override
    public void registerThirdAccount(String token, long uid,
                                     List<ThirdOpenIdBean> openIdList,
                                     ThirdAddInfoBean addInfo, String deviceId) {
        // Calls bindThirdPartyAccount with token, uid, the open-id list, extra info and deviceId, in
        // that order.
        repository.bindThirdPartyAccount(token, uid, openIdList, addInfo, deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ThirdUserResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ThirdUserResponse s) {
                        // Results are ThirdUserResponse, and success is judged by isSuccessful
                        // alone. A response that is not successful becomes a ServerException built
                        // from getMessage() and goes to onRegisterFailure.
                        if (view.isActive()) {
                            view.hideLoading();
                            if (s.isSuccessful()) {
                                view.onRegisterSuccess(s);
                            } else {
                                view.onRegisterFailure(new ServerException(s.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go straight to onRegisterFailure after the loading
                        // indicator is hidden.
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onRegisterFailure(e);
                        }
                    }
                });
    }

    /**
     * Both lifecycle hooks are empty, so they set up or dispose nothing.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
