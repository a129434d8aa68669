/*
 * Serves the Flutter channel "com.lorlanex.flutter/server", whose one handled method builds an
 * invite model from account and study-service lookups. The handler registers itself when
 * constructed, and each "getInviteMiniProgramModel" call wraps the blocking lookups in an
 * Observable. Its single emission is serialized by Gson and sent as a success reply, and an error
 * becomes an error reply.
 */
package com.zaltenex.newclass.flutter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.invite.entity.InviteMiniProgramModel
import com.velrono.data.server.response.LongRes
import com.google.gson.Gson
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.platform.kt.subscribeSimple
import com.lorlanex.android.tiku.utils.UserHelper

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class ServerChannelHandler(binaryMessenger: BinaryMessenger) : MethodChannel.MethodCallHandler {
    private val channelName = "com.lorlanex.flutter/server"
    private var channel = MethodChannel(binaryMessenger, channelName)

    init {
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getInviteMiniProgramModel" -> {
                // The lookups run only when subscribeSimple subscribes. An exception thrown inside
                // the create block, such as one from the first bind lookup, goes to the error
                // callback.
                Observable.create<InviteMiniProgramModel> { emitter ->
                    fetchInviteModel(emitter)
                }.subscribeSimple({ model ->
                    replyWithModel(result, model)
                }, { throwable ->
                    replyWithError(result, throwable)
                })
            }
        }
    }

    companion object {
        private fun fetchInviteModel(emitter: ObservableEmitter<InviteMiniProgramModel>) {
            val huid = UserHelper.getUserId().toInt().toLong()
            val authorization = UserHelper.getAuthorization()
            val model = InviteMiniProgramModel()
            model.type = 3
            val accountApi = AccountRepositoryProvider.getInstance().accountApi
            val bindInfo = accountApi.getMarketingBindInfo(authorization, huid, 0)
            // A positive buid from the lookup keyed by the user id means the user is bound
            // directly, so the user id itself becomes cuid. Otherwise cuid is found in two steps.
            if (bindInfo != null &&
                bindInfo.isSuccessful &&
                bindInfo.data != null &&
                bindInfo.data.buid > 0) {
                model.cuid = huid // 用户id
            } else {
                // Otherwise resolve the bound user through the study service id
                val eduServerApi = DataApiFactory.getInstance().getStudyApi()
                model.hUid = huid
                try {
                    // This is a synchronous call. A null body, a failed response or an id that is
                    // not positive leaves cuid unset, and any exception is caught below, so the
                    // model is still emitted with only hUid and type.
                    val hBindInfo: LongRes? = eduServerApi.getTeacherIdByStudyId(authorization, huid).execute().body()
                    if (hBindInfo != null && hBindInfo.isSuccessful && hBindInfo.data > 0) {
                        // This second lookup passes 0 as the user id and the teacher id as the
                        // last argument, the reverse of the first lookup.
                        val cBindInfo = accountApi.getMarketingBindInfo(authorization, 0, hBindInfo.data)
                        if (cBindInfo != null && cBindInfo.isSuccessful && cBindInfo.data != null && cBindInfo.data.cuid > 0) {
                            model.cuid = cBindInfo.data.cuid
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // One emission followed by completion, so the Flutter result gets one reply.
            emitter.onNext(model)
            emitter.onComplete()
        }

        private fun replyWithModel(result: MethodChannel.Result, model: InviteMiniProgramModel) {
            val json = Gson().toJson(model)
            result.success(json)
        }

        private fun replyWithError(result: MethodChannel.Result, throwable: Throwable) {
            result.error("-1", throwable.message, null)
        }
    }
}
