/*
 * Runs one-key login through a single service object: each start builds a new client from
 * AliyunLoginFactory, stops the one before, and wires a Result listener to it. Result saves the
 * user and finishes the login on a successful response with data, and opens the phone login screen
 * for every other outcome. The start variant with an OneKeyLoginListener also reports to that
 * listener, so callers hear success or failure while Result still does its own work.
 */
package com.lorlanex.android.onekeylogin.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.onekeylogin.aliyun.AliyunLoginFactory;
import com.mobile.auth.gatewayauth.AuthUIConfig;

/**
 * Holds the one-key login service: it runs the carrier client (AliyunLoginFactory); a login that
 * the client can't give (failure, error or cancel) goes on to the phone login screen.
 */
public final class OneKeyLoginHelper {

    public static final OneKeyLoginHelper instance = new OneKeyLoginHelper();

    private final OneKeyLoginService service = new Service();

    private OneKeyLoginHelper() {
    }

    public OneKeyLoginService getService() {
        return service;
    }

    private static final class Service implements OneKeyLoginService {

        private OneKeyLoginClient<UserResponseRes, AuthUIConfig> client;

        @Override
        public void start(@NonNull Activity activity, @NonNull String intentExamId, @NonNull OneKeyLoginListener listener) {
            // Trace of a response without data: Result.onResult calls onFailure, which here is
            // this override, so listener.onFailure(message) runs, then the phone login opens;
            // onSuccess is not called.
            run(activity, new Result(activity) {
                @Override
                public void onResult(@Nullable UserResponseRes result) {
                    // super runs first, so the user is saved and afterLogin has run before the
                    // listener hears onSuccess.
                    super.onResult(result);
                    if (result != null && result.isSuccessful() && result.data != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onFailure(@Nullable String result) {
                    // The listener is told before the phone login screen is started.
                    listener.onFailure(result);
                    super.onFailure(result);
                }
            });
        }

        @Override
        public void start(@NonNull Activity activity, @NonNull String intentExamId, boolean showVerification, boolean autoSelectExam) {
            run(activity, new Result(activity));
        }

        private void run(Activity activity, Result result) {
            // Stops and drops the client of any earlier start, so only the newest client's
            // listener stays wired.
            destroy();
            client = new AliyunLoginFactory().create();
            client.init(activity, null);
            client.setLoginListener(result);
            client.onStart();
        }

        @Override
        public void preInit(@NonNull Context context) {
            // preInit gets its own client, which is not kept; the client used by start is built
            // later in run.
            new AliyunLoginFactory().create().preInit(context);
        }

        @Override
        public void destroy() {
            if (client != null) {
                client.onStop();
                client = null;
            }
        }
    }

    /** Keeps the user of a successful login; sends any other outcome to the phone login. */
    private static class Result implements LoginResultListener<UserResponseRes> {

        private final Activity activity;

        Result(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPageLoaded() {
        }

        @Override
        public void onVerifyStart() {
        }

        @Override
        public void onVerifyEnd() {
        }

        @Override
        public void onResult(@Nullable UserResponseRes result) {
            // Null, unsuccessful and data-less responses all count as failure; a null response
            // passes a null message.
            if (result == null || !result.isSuccessful() || result.data == null) {
                onFailure(result == null ? null : result.getMessage());
                return;
            }
            AccountHelper.getInstance().saveUser(activity, UserConverter.convert(result.data));
            AccountUtil.afterLogin(activity);
        }

        /**
         * Cancel and error take the same route as failure, to the phone login screen.
         */
        @Override
        public void onCancel() {
            PhoneLoginActivity.start(activity);
        }

        @Override
        public void onFailure(@Nullable String result) {
            PhoneLoginActivity.start(activity);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PhoneLoginActivity.start(activity);
        }
    }
}
