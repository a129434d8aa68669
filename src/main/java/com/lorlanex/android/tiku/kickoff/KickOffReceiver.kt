package com.lorlanex.android.tiku.kickoff

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import org.json.JSONObject
import router.Router2

/**
 * Receives KickOffChecker's broadcast after this account was logged in on another device and
 * logged out here: tells the user why, with the server's message, and opens the login page in a
 * new task.
 */
class KickOffReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if ("zaltenex.intent.action_KICK_OUT" != intent.action) return
        val message = intent.getStringExtra("kick_out_msg")?.let {
            runCatching { JSONObject(it).optString("content") }.getOrNull()
        }
        Toast.makeText(context, if (message.isNullOrEmpty()) "您的账号已在其他设备登录" else message,
            Toast.LENGTH_LONG).show()
        Router2.build("/phoneLogin")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .start(context)
    }
}
