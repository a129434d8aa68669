package com.lorlanex.android.account.util;

import android.app.Activity;
import android.content.Context;

import com.lorlanex.android.account.entity.ThirdLoginBindBean;

/**
 * Stand-in for the chat app's sign-in (a sign-in service, not rebuilt here): it refuses, so the
 * caller's onWechatInfoFailed runs and nothing is bound.
 */
public abstract class WechatLoginHelper {

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void onWechatInfoLoaded(ThirdLoginBindBean bindBean);

    public abstract void onWechatInfoFailed(Throwable throwable);

    public void startWechatLogin(Activity activity) {
        onWechatInfoFailed(new IllegalStateException("微信登录不可用"));
    }

    public void handleWxCode(String code, Context context, boolean login) {
        onWechatInfoFailed(new IllegalStateException("微信登录不可用"));
    }
}
