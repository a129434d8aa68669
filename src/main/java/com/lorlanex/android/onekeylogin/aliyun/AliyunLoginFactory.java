/*
 * Supplies the one-key login client for the gateway auth SDK: each create() call returns a new
 * AliyunLoginClient that reports UserResponseRes results and takes AuthUIConfig page settings.
 */
package com.lorlanex.android.onekeylogin.aliyun;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.onekeylogin.core.OneKeyLoginClient;
import com.lorlanex.android.onekeylogin.core.OneKeyLoginClientFactory;
import com.mobile.auth.gatewayauth.AuthUIConfig;

import androidx.annotation.NonNull;

public final class AliyunLoginFactory implements OneKeyLoginClientFactory<UserResponseRes, AuthUIConfig> {

    @NonNull
    @Override
    public OneKeyLoginClient<UserResponseRes, AuthUIConfig> create() {
        return new AliyunLoginClient();
    }
}
