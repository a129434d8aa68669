/*
 * Keeps the assistant's small persisted settings in one private SharedPreferences file. It holds
 * per-user flags and the role choice keyed by uid, a cached audio access token stored as JSON, and
 * long and boolean entries under keys the caller supplies. Every getter opens the same file and
 * returns a default when the key is absent. Every setter writes through apply(), so later reads
 * see the value at once while the disk write finishes in the background.
 */
package com.lorlanex.android.studycenter.assistant.ui.utils

import session.UserSession
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.lorlanex.android.ai.data.response.AccessTokenLocal

object AssistantPrefs {
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("study_center_assistant_pref", Context.MODE_PRIVATE)
    }

    /**
     * Recomputed from the current session uid on each read, so the key follows whichever user is
     * logged in at that moment.
     */
    val inspirationGuideKey: String
        get() {
            return "assistant_inspiration_guide_" + UserSession.getInstance().uid
        }

    fun isRoleConfigured(context: Context, uid: Long): Boolean {
        return getPrefs(context).getBoolean("assistant_role_config_$uid", false)
    }

    fun setRoleConfigured(context: Context, uid: Long, configured: Boolean) {
        getPrefs(context).edit().putBoolean("assistant_role_config_$uid", configured).apply()
    }

    /**
     * Falls back to role 1 when this uid has never stored one.
     */
    fun getRole(context: Context, uid: Long): Int {
        return getPrefs(context).getInt("assistant_role_$uid", 1)
    }

    fun setRole(context: Context, uid: Long, role: Int) {
        getPrefs(context).edit().putInt("assistant_role_$uid", role).apply()
    }

    fun isFirstChat(context: Context, uid: Long): Boolean {
        return getPrefs(context).getBoolean("assistant_first_chat_$uid", false)
    }

    fun setFirstChat(context: Context, uid: Long, firstChat: Boolean) {
        getPrefs(context).edit().putBoolean("assistant_first_chat_$uid", firstChat).apply()
    }

    /**
     * A missing entry, an empty string and JSON that Gson cannot parse all give null, so callers
     * must treat null as meaning there is no usable token.
     */
    fun getAudioAccessToken(context: Context): AccessTokenLocal? {
        val json =
            getPrefs(context).getString("assistant_audio_access_token", "")
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return Gson().fromJson(json, AccessTokenLocal::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun setAudioAccessToken(context: Context, audioToken: AccessTokenLocal) {
        getPrefs(context).edit().putString(
            "assistant_audio_access_token",
            Gson().toJson(audioToken)
        )
            .apply()
    }

    fun getLong2(context: Context, key: String, defValue: Long): Long {
        return getPrefs(context).getLong(key, defValue)
    }

    fun putLong2(context: Context, key: String, value: Long) {
        getPrefs(context).edit().putLong(key, value).apply()
    }

    /**
     * Unlike the other per-user flags, this one defaults to true.
     */
    fun isAiFloatTeacher(context: Context, uid: Long): Boolean {
        return getPrefs(context).getBoolean("assistant_ai_float_teacher_$uid", true)
    }

    fun setAiFloatTeacher(context: Context, uid: Long, isTeacher: Boolean) {
        getPrefs(context).edit().putBoolean("assistant_ai_float_teacher_$uid", isTeacher).apply()
    }

    fun getBoolean2(context: Context, key: String?): Boolean {
        return getPrefs(context).getBoolean(key, false)
    }

    /**
     * 获取是否显示过，并立即更新.
     */
    fun consumeFlag(context: Context, key: String?): Boolean {
        // Returns the value from before the call. The first call for a key returns false and
        // stores true, and every later call returns true.
        val result = getBoolean2(context, key)
        if (!result) {
            getPrefs(context).edit().putBoolean(key, true).apply()
        }
        return result
    }
}
