/*
 * Sends the union id from the chat app's sign-in to the account service as a login and reports the
 * result through Callback2. The second constructor wraps the older Callback in a Callback2, so
 * both screen families share loginWithCode.
 */
package com.lorlanex.android.account.util;

import android.content.Context;
import android.widget.Toast;

import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.response.UserResponseRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * Logs in with what the chat app's sign-in returned: the account bound to it is logged in, an
 * unbound one goes on to bind a phone.
 */
public class WeChatLoginHelper {

    public interface Callback2 {
        void onPhoneNotBound(ThirdLoginBindBean bean);

        void onUserInfoLoaded(UserResponseRes userResponseRes);

        void onThirdLoginSuccess(UserResponseRes userResponseRes, String uuid);
    }

    /** The callbacks of the other login screen family: a plain login reply is onLoginSuccess. */
    public interface Callback {
        void onPhoneNotBound(ThirdLoginBindBean bean);

        void onLoginSuccess(UserResponseRes response);

        void onThirdLoginSuccess(UserResponseRes response, String isRegister);
    }

    private final Context context;
    private final AccountApi api;
    private final Callback2 callback;

    public WeChatLoginHelper(Context context, AccountApi api, String appId, String appSecret, Callback2 callback) {
        this.context = context;
        this.api = api;
        this.callback = callback;
    }

    public WeChatLoginHelper(Context context, AccountApi api, String appId, String appSecret, final Callback callback) {
        // The adapter maps onUserInfoLoaded to onLoginSuccess and passes the second argument of
        // onThirdLoginSuccess through unchanged.
        this(context, api, appId, appSecret, new Callback2() {
            @Override
            public void onPhoneNotBound(ThirdLoginBindBean bean) {
                callback.onPhoneNotBound(bean);
            }

            @Override
            public void onUserInfoLoaded(UserResponseRes userResponseRes) {
                callback.onLoginSuccess(userResponseRes);
            }

            @Override
            public void onThirdLoginSuccess(UserResponseRes userResponseRes, String uuid) {
                callback.onThirdLoginSuccess(userResponseRes, uuid);
            }
        });
    }

    /**
     * Calls the login with type 8, the channel "wechat", the union id and this device's id, on an
     * IO thread with results delivered on the main thread. Of the three callbacks, only
     * onThirdLoginSuccess and onPhoneNotBound are reached from here.
     */
    public void loginWithCode(String unionId) {
        api.loginWithSmsCode(8, "wechat", unionId, UserSession.getInstance().getDeviceId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A login needs a reply that is both successful and has data. A failed reply,
                    // or one without data, is treated as an unbound phone, and the union id is
                    // carried in the bean.
                    if (res.isSuccessful() && res.data != null) {
                        callback.onThirdLoginSuccess(res, unionId);
                    } else {
                        ThirdLoginBindBean bean = new ThirdLoginBindBean();
                        bean.unionId = unionId;
                        callback.onPhoneNotBound(bean);
                    }
                }, e -> {
                    // A failed request reaches neither callback; it only shows a toast, using
                    // toString when the exception has no message.
                    Toast.makeText(context, e.getMessage() != null ? e.getMessage() : e.toString(),
                            Toast.LENGTH_SHORT).show();
                });
    }
}
