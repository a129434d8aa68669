/*
 * Answers the Flutter channel "com.lorlanex.flutter/user" with the current authorization token or
 * user id, read straight from UserHelper. The handler registers itself when constructed.
 */
package com.zaltenex.newclass.flutter

import com.lorlanex.android.tiku.utils.UserHelper

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UserChannelHandler(flutterEngine: BinaryMessenger) : MethodChannel.MethodCallHandler {
    private val channelName = "com.lorlanex.flutter/user"
    private var channel = MethodChannel(flutterEngine, channelName)

    init {
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getToken" -> {
                result.success(UserHelper.getAuthorization())
            }
            "getUserId" -> {
                result.success(UserHelper.getUserId())
            }
            else -> {
                // Any other method name is reported as not implemented, which Flutter surfaces to
                // Dart as a MissingPluginException.
                result.notImplemented()
            }
        }
    }
}
