/*
 * Shows at most one announcement popup from the signed-in user's pop-up message list. doTask picks
 * the first message with type 1 that has a body, and opens a dialog for it that a tap outside
 * cannot close. Dismissing the dialog calls release. When there is no such message, or the result
 * is of another kind, resumeContinuationSafely is called instead.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import android.content.DialogInterface
import com.velrono.data.server.msgcenter.MessageListRes
import com.lorlanex.android.platform.widgets.MessageDialog
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.task.TaskResult
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.msgcenter.MessageDetailActivity
import com.lorlanex.android.tiku.service.MyIntentService
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import com.lorlanex.android.tiku.utils.AppRedirecter
import com.lorlanex.android.tiku.utils.UserHelper
import kotlinx.coroutines.CoroutineScope

class MessageTask @JvmOverloads constructor(
    context: Context,
    override val priority: Int,
    private var callback : TaskResult? = null
) : BaseTask2(context) {

    override suspend fun execute(): Any? {
        return TaskNetwork.fetchPopMsgList(UserHelper.getAuthorization(), UserHelper.getUserId().toLong())
    }

    override fun getResult(): TaskResult? {
        return callback
    }

    override fun setResult(result: TaskResult?) {
        this@MessageTask.callback = result
    }

    override fun doTask(result: Any?, coroutineScope: CoroutineScope) {
        var handled = false
        if (result is MessageListRes) {
            if (result.isSuccessful && result.data?.isNotEmpty() == true) {
                // Messages are scanned in the order the server returns them, and the break below
                // stops at the first match, so later matching messages are not shown in this pass.
                for (m in result.data) {
                    if (m.type == 1 && m.haveBody) {
                        handled = true
                        val messageDialog = MessageDialog(context)
                            .setTitleText("公告")
                            .setConfirmBackground(R.drawable.unicorn_alert_ic_second_enter)
                            .setMessageText(m.title)
                            .setConfirmListener { v ->
                                when (m.bodyType) {
                                    1 -> {
                                        MessageDetailActivity.start(v.context, m.id)
                                    }
                                    2, 3 -> AppRedirecter.redirect(v.context, m.body, null, "消息中心页", "消息详情", null)

                                }
                                // The message is marked read both on the local object and through
                                // MyIntentService.
                                m.setReaded()
                                MyIntentService.markMessageRead(v.context, m.id.toString())
                            }
                        // Back can still close the dialog, though a tap outside cannot; either
                        // way, dismissal runs release.
                        messageDialog.setCanceledOnTouchOutside(false)
                        messageDialog.setCancelable(true)
                        messageDialog.setOnDismissListener {
                            onMessageDismiss(it)
                        }
                        messageDialog.show()
                        break
                    }
                }
            }
        }
        if (!handled) {
            resumeContinuationSafely()
        }
    }

    private fun onMessageDismiss(it: DialogInterface) {
        release()
    }
}
