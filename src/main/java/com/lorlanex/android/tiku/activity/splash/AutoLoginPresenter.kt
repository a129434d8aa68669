/*
 * Attempts a silent login at splash time, using the user stored by UserHelper, and reports the
 * outcome to the view. autoLogin picks one kind of credential in a fixed order: stored name and
 * sec, then a saved token, then a saved union id. The first one that is non-empty wins, and the
 * later ones are not tried. If none exists, the attempt is logged and reported and the view is
 * told the login failed. The chosen request is subscribed with companion handlers that save the
 * converted user on success and report failure otherwise.
 */
package com.lorlanex.android.tiku.activity.splash

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.lorlanex.android.account.repo.AccountApi
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.account.response.UserResponseRes
import com.lorlanex.android.account.util.AccountUtil
import com.lorlanex.android.account.util.UserConverter
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger

import io.reactivex.Observable

import session.UserSession
import logging.LogHelper

class AutoLoginPresenter<V : SplashContract.AutoLoginView> constructor(
    private val context: Context
) : BasePresenter<V>(), SplashContract.AutoLoginMvpPresenter<V> {

    companion object {
        /**
         * A null response, a non-success flag, null data or a non-null msginfo counts as failure.
         * On success, the converted user gets the stored sec back only when name and sec were both
         * non-empty, which is exactly when the account-password branch was chosen.
         * UserHelper.saveUser then persists the user.
         */
        private fun <V : SplashContract.AutoLoginView> AutoLoginPresenter<V>.onLoginSuccess(
            name: String?,
            sec: String?,
            res: UserResponseRes?
        ) {
            val data = res?.data
            if (res == null || !res.isSuccessful || data == null || data.msginfo != null) {
                mvpView.onAutoLoginFailed()
            } else {
                val user = UserConverter.convert(data)
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(sec)) {
                    user.sec = sec
                }
                UserHelper.saveUser(context, user)
                mvpView.onAutoLoginSuccess()
            }
        }

        /**
         * Any thrown error is reported to the view as a failed auto login. The throwable itself is
         * not logged.
         */
        private fun <V : SplashContract.AutoLoginView> AutoLoginPresenter<V>.onLoginError(it: Throwable) {
            mvpView.onAutoLoginFailed()
        }
    }

    override fun autoLogin() {
        var loginObservable: Observable<UserResponseRes>? = null
        val preUser = UserHelper.getUser()
        // With no stored user, or with an empty passport, no login is attempted.
        if (preUser == null || TextUtils.isEmpty(preUser.passport)) {
            mvpView.onAutoLoginFailed()
            return
        }
        val api: AccountApi = AccountRepositoryProvider.getInstance().getAccountApi()
        val sec = preUser.sec
        val name = preUser.name
        // 1. 使用帐号密码方式登陆
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(sec)) {
            loginObservable = api.loginByAccount(name, sec)
            Logger.i(this, "autoLogin: 自动登陆方式为账号密码登录")
        }
        // 2. 使用 Token 方式登陆
        if (loginObservable == null) {
            val token = AccountUtil.getToken(context)
            if (!TextUtils.isEmpty(token)) {
                loginObservable = api.updateUserStatus(preUser.id, token)
                Logger.i(this, "autoLogin: 自动登陆方式为Token登录")
            }
        }
        // 3. 使用第三方方式登陆
        if (loginObservable == null) {
            // The union id is looked up for the stored user's id.
            val unionId = AccountUtil.getUnionId(context, preUser.id)
            if (!TextUtils.isEmpty(unionId)) {
                loginObservable = api.loginWithSmsCode(8, "wechat", unionId, UserSession.getInstance().getDeviceId(context))
                Logger.i(this, "autoLogin: 自动登陆方式为第三方登录")
            }
        }

        if (loginObservable == null) {
            val gson = Gson()
            // 日志中不输出登录凭据
            val userJson = gson.toJsonTree(preUser)
            // Only a JSON object can have a field removed; any other shape is logged as it is.
            if (userJson.isJsonObject) {
                userJson.asJsonObject.remove("sec")
            }
            val userStr = userJson.toString()
            Logger.i(this, "autoLogin: 自动登陆方式为空 user:$userStr")
            LogHelper.report("autologin", -1, "自动登陆方式为空 user:$userStr")
            mvpView.onAutoLoginFailed()
            return
        }

        // Both handlers are extension functions on this presenter declared in the companion, so
        // they can reach mvpView and context.
        loginObservable.subscribeNextOnly(
            compositeSubscription,
            mvpView,
            { onLoginSuccess(name, sec, it) },
            { onLoginError(it) }
        )
    }
}
