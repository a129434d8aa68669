/*
 * Stores member state per logged-in user in the private "member" SharedPreferences file. The
 * member detail object is kept as Gson JSON, and a boolean records whether the home dialog has
 * been shown. Every key ends with the current session user id, so each account has its own entries
 * and reads after a user switch see only that user's data. Writes use apply, so they are committed
 * asynchronously and callers do not wait for disk.
 */
package com.zaltenex.newclass.member;

import session.UserSession;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltenex.newclass.member.data.entity.MemberDetailInfo;
import com.google.gson.Gson;

public class MemberPrefs {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("member", Context.MODE_PRIVATE);
    }

    public static void saveMemberDetailInfo(Context context, MemberDetailInfo memberDetailInfo) {
        Gson gson = new Gson();

        SharedPreferences sp = getPrefs(context);
        // Overwrites the current user's entry. Passing null stores the JSON text "null", which
        // getMemberDetailInfo later parses back to null.
        sp.edit()
                .putString(getMemberDetailInfoKey(), gson.toJson(memberDetailInfo))
                .apply();
    }

    public static void clearMemberDetailInfo(Context context) {
        SharedPreferences sp = getPrefs(context);
        // Removes only the entry of the user in the session now; other accounts' saved details
        // stay.
        sp.edit()
                .remove(getMemberDetailInfoKey())
                .apply();
    }

    /**
     * 获取会员详细信息
     */
    public static MemberDetailInfo getMemberDetailInfo(Context Context) {
        SharedPreferences sp = getPrefs(Context);
        String json = sp.getString(getMemberDetailInfoKey(), null);
        // A missing or empty entry means nothing was saved for this user, so callers get null
        // rather than a parse attempt.
        if (json == null || json.length() == 0) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(json, MemberDetailInfo.class);
    }

    private static final String KEY_USER_MEMBER_DETAIL_INFO = "key_user_member_detail_info_";

    private static String getMemberDetailInfoKey() {
        // Example: user id 42 gives the key "key_user_member_detail_info_42", so the key changes
        // whenever the session user changes.
        return KEY_USER_MEMBER_DETAIL_INFO + UserSession.getInstance().getUserId();
    }

    private static final String KEY_SHOW_HOME_DIALOG = "key_show_home_dialog_";

    /**
     * 当前用户是否已经弹过首页弹窗
     */
    public static boolean isShowHomeDialog(Context context) {
        SharedPreferences sp = getPrefs(context);
        // Defaults to false, so a user with no stored flag counts as not yet shown.
        return sp.getBoolean(KEY_SHOW_HOME_DIALOG + UserSession.getInstance().getUserId(), false);
    }

    public static void markHomeDialogShown(Context context) {
        SharedPreferences sp = getPrefs(context);
        sp.edit().putBoolean(KEY_SHOW_HOME_DIALOG + UserSession.getInstance().getUserId(), true).apply();
    }
}
