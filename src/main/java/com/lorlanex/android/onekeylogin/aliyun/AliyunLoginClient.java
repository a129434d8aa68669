package com.lorlanex.android.onekeylogin.aliyun;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.onekeylogin.core.LoginResultListener;
import com.lorlanex.android.onekeylogin.core.OneKeyLoginClient;
import com.mobile.auth.gatewayauth.AuthUIConfig;

/**
 * Stand-in for the carrier one-key login client (a sign-in service, not rebuilt here): it
 * refuses every login, so its listener hears onFailure and the app goes on to the phone login.
 */
final class AliyunLoginClient extends OneKeyLoginClient<UserResponseRes, AuthUIConfig> {

    private LoginResultListener<UserResponseRes> listener;

    @NonNull
    @Override
    public String getProviderName() {
        return "aliyun";
    }

    @Override
    public void preInit(@NonNull Context ctx) {
    }

    @Override
    public void init(@NonNull Context context, @Nullable String appId) {
    }

    @Override
    public void setLoginListener(@Nullable LoginResultListener<UserResponseRes> listener) {
        this.listener = listener;
    }

    @Override
    public void setUiConfig(@Nullable AuthUIConfig config) {
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
            listener.onFailure("一键登录不可用");
        }
    }

    @Override
    public void onStop() {
    }
}
