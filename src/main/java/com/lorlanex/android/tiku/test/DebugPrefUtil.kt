/*
 * Stores two debug switches, degrade-to-HTTP and test-push-environment, as booleans in the
 * app-private "debug" shared preferences file. Each getter returns false until its matching setter
 * has stored a value.
 */
package com.lorlanex.android.tiku.test

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object DebugPrefUtil {

    @JvmStatic
    fun isDegradeToHttp(context: Context): Boolean {
        return getPref(context).getBoolean("degrade_to_http", false)
    }

    @JvmStatic
    fun setDegradeToHttp(context: Context, degrade: Boolean) {
        // The KTX edit block applies the change, so a later getter sees the new value at once
        // while the disk write finishes in the background.
        getPref(context).edit { putBoolean("degrade_to_http", degrade) }
    }

    @JvmStatic
    fun isTestPushEnv(context: Context): Boolean {
        return getPref(context).getBoolean("is_test_push_env", false)
    }

    @JvmStatic
    fun setTestPushEnv(context: Context, isTest: Boolean) {
        getPref(context).edit { putBoolean("is_test_push_env", isTest) }
    }

    private fun getPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("debug", Context.MODE_PRIVATE)
    }
}
