package com.lorlanex.android.account.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorlanex.android.platform.AppMessage;

import de.greenrobot.event.EventBus;

/**
 * What the login screens keep beside the user, in the "account_util" preferences: the device's
 * login token for the next auto-login, the third-party union id per user, the login type, when the
 * phone was last verified and whether the service protocol was accepted.
 */
public final class AccountUtil {

    private AccountUtil() {
    }

    /** Whether sign-in goes through the login page: where no one-key (carrier) login service is at hand. */
    public static boolean shouldUseLoginPage(Context context) {
        return com.lorlanex.android.onekeylogin.core.OneKeyLoginHelper.instance.getService() == null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("account_util", Context.MODE_PRIVATE);
    }

    /** The login token the server gave at the last login (see saveDevToken). */
    public static String getToken(Context context) {
        return prefs(context).getString("dev_token", null);
    }

    /** Signed in on this device: a login token is kept. */
    public static boolean isLoggedIn(Context context) {
        return !android.text.TextUtils.isEmpty(getToken(context));
    }

    public static void saveDevToken(Context context, String devToken) {
        prefs(context).edit().putString("dev_token", devToken).apply();
    }

    public static void saveLoginInfo(Context context, long uid, String unionId) {
        prefs(context).edit().putString("union_id_" + uid, unionId).apply();
    }

    public static String getUnionId(Context context, long uid) {
        return prefs(context).getString("union_id_" + uid, null);
    }

    /** Reports a login to analytics. */
    public static void reportLogin(Context context, long uid, String isRegister) {
        LoginEventUtil.reportLogin();
    }

    public static void setLoginType(Context context, int loginType) {
        prefs(context).edit().putInt("login_type", loginType).apply();
    }

    public static void saveLoginType(Context context, int loginType) {
        setLoginType(context, loginType);
    }

    public static long getLastVerifyTime(Context context) {
        return prefs(context).getLong("last_verify_time", 0L);
    }

    public static void setLastVerifyTime(Context context, long time) {
        prefs(context).edit().putLong("last_verify_time", time).apply();
    }

    public static void setProtocolAcceptType(Context context, int type) {
        prefs(context).edit().putInt("protocol_accept_type", type).apply();
    }

    /** Tells the open screens that a login succeeded (the login screen closes on it). */
    public static void afterLogin(Activity activity) {
        EventBus.getDefault().post(AppMessage.create("account_login_success", null));
    }

    /** The bound chat account (JSON) last seen for the user. */
    public static void saveThirdUserInfo(Context context, String json, long uid) {
        prefs(context).edit().putString("third_user_info_" + uid, json).apply();
    }

    public static String getThirdUserInfo(Context context, long uid) {
        return prefs(context).getString("third_user_info_" + uid, null);
    }

    /** The bound chat account's nickname and avatar (JSON) last seen for the user. */
    public static void saveThirdAddInfo(Context context, String json, long uid) {
        prefs(context).edit().putString("third_add_info_" + uid, json).apply();
    }

    public static String getThirdAddInfo(Context context, long uid) {
        return prefs(context).getString("third_add_info_" + uid, null);
    }

    /** Whether the profile page has once asked to complete the basic info (it asks once). */
    public static boolean hasShownBasicInfoTip(Context context) {
        return prefs(context).getBoolean("basic_info_tip", false);
    }

    public static void setBasicInfoTipShown(Context context) {
        prefs(context).edit().putBoolean("basic_info_tip", true).apply();
    }

    /** Whether the profile page has once asked to complete the exam info (it asks once). */
    public static boolean hasShownExamInfoTip(Context context) {
        return prefs(context).getBoolean("exam_info_tip", false);
    }

    public static void setExamInfoTipShown(Context context) {
        prefs(context).edit().putBoolean("exam_info_tip", true).apply();
    }

    /** Whether the carrier's one-key login can't be offered (no service for it). */
    public static boolean isOneKeyLoginDisabled(Context context) {
        return com.lorlanex.android.onekeylogin.core.OneKeyLoginHelper.instance.getService() == null;
    }
}
