/*
 * Polls the account service on a background HandlerThread to learn whether this device's login has
 * been displaced by another login. start schedules a check at most once every three minutes, each
 * check posts the next one, and cancelCheck stops the loop and the thread. When the server says to
 * kick, the user is logged out locally and a broadcast carrying the server's message goes to
 * KickOffReceiver. The instance is a lazily created singleton shared by all callers.
 */
package com.lorlanex.android.tiku.kickoff

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import android.text.format.DateUtils
import com.google.gson.Gson
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.account.response.UserResponseRes
import com.lorlanex.android.did.DeviceIdManager
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger

class KickOffChecker private constructor() {

    /**
     * Holds the elapsedRealtime of the last request sent. It is kept across cancel and start, so a
     * restart does not check early.
     */
    private var lastCheckTime: Long = 0
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var context: Context? = null
    // 1: running, 2: stopped
    private var status: Int = 2

    /**
     * Skips the request, and leaves lastCheckTime unchanged, when the device id or the stored
     * security token is empty.
     */
    private fun checkKickOff() {
        Logger.info("KickOffChecker", "checkKickOff start")
        val did = DeviceIdManager.getInstance().getDeviceId(context!!)
        val secToken = UserHelper.getUserSecToken()
        if (did.isNotEmpty() && !secToken.isNullOrEmpty()) {
            lastCheckTime = SystemClock.elapsedRealtime()
            val observable = AccountRepositoryProvider.getInstance().getUserApi()
                .checkKickOff(UserHelper.getUserId().toInt(), did, secToken)
            observable.subscribe({ res: UserResponseRes ->
                handleKickOffResponse(res)
            }, { e: Throwable ->
                handleKickOffError(e)
            })
        }
    }

    private fun handleKickOffResponse(res: UserResponseRes) {
        val data = res.data
        // Only doKick == 1 on a successful response triggers logout. Any other value just logs the
        // message.
        if (res.isSuccessful && data?.doKick == 1) {
            val gson = Gson()
            val msginfo = gson.toJson(res.data.msginfo)
            Logger.warn(this, "checkKickOff: 多登互踢了, msginfo: $msginfo")
            // 1. 本地登出
            logoutUser(context!!)
            // 2. 发广播通知
            val intent = Intent("zaltenex.intent.action_KICK_OUT")
            intent.component = ComponentName(context!!, KickOffReceiver::class.java)
            intent.putExtra("kick_out_msg", msginfo)
            context!!.sendBroadcast(intent)
        } else {
            Logger.warn(this, "checkKickOff: " + res.message)
        }
    }

    private fun handleKickOffError(e: Throwable) {
        // 网络请求异常，待下次
        Logger.error(this, e.message)
    }

    private fun logoutUser(context: Context) {
        // 执行跟logout一样的操作
        UserHelper.logout(context)
    }

    fun cancelCheck() {
        Logger.info("KickOffChecker", "cancel")
        status = 2
        handler?.removeCallbacksAndMessages(null)
        // quitSafely lets the thread finish messages that are already due and then ends it. A
        // later start creates a new thread.
        handlerThread?.quitSafely()
    }

    fun start(context: Context) {
        // A second start while running is ignored, so only one polling loop exists.
        if (status == 1) {
            return
        }
        status = 1

        Logger.info("KickOffChecker", "start")
        this.context = context

        handlerThread = HandlerThread("KickOffChecker")
        handlerThread!!.start()
        handler = object : Handler(handlerThread!!.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                checkKickOff()

                // Each handled message schedules the next one three minutes later, which gives a
                // fixed-interval loop until cancelCheck clears the queue.
                handler!!.sendMessageDelayed(Message.obtain(), DateUtils.MINUTE_IN_MILLIS * 3)
            }
        }

        handler?.removeCallbacksAndMessages(null)
        val currentTime = SystemClock.elapsedRealtime()
        // Example: if the last check was 60 s ago, the first check is delayed by 180 − 60 = 120 s.
        // If three minutes or more have passed, it runs at once.
        if (currentTime - lastCheckTime >= DateUtils.MINUTE_IN_MILLIS * 3) {
            handler!!.sendMessage(Message.obtain())
        } else {
            handler!!.sendMessageDelayed(Message.obtain(), DateUtils.MINUTE_IN_MILLIS * 3 - (currentTime - lastCheckTime))
        }
    }

    companion object {
        private val instanceLazy = lazy { SingletonHolder.instance }

        @JvmStatic
        fun getInstance(): KickOffChecker {
            return instanceLazy.value
        }
    }

    private object SingletonHolder {
        val instance = KickOffChecker()
    }

}
