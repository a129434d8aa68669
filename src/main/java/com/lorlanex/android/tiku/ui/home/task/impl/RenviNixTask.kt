/*
 * Requests a binding result for the user's current second-level category. When the server flags it
 * as first, the task opens the RenviNix screen with its JSON. execute builds the request. doTask
 * inspects the response and either hands off to LoginNavigator and calls release(), or resumes the
 * chain. The listener lives in its own field, which the getResult and setResult overrides read and
 * write.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import android.text.TextUtils
import com.velrono.data.server.renvinix.entity.RenviNixModule
import com.velrono.data.server.renvinix.response.BindRenviNixRes
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.task.TaskResult
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import com.lorlanex.android.tiku.utils.UserHelper
import kotlinx.coroutines.CoroutineScope
import navigator.LoginNavigator
import kotlin.jvm.JvmOverloads

/**
 * 引导销售任务
 */
class RenviNixTask @JvmOverloads constructor(
    context: Context,
    override val priority: Int,
    private var listener: TaskResult? = null,
) : BaseTask2(context) {

    override fun getResult(): TaskResult? {
        return listener
    }

    override fun setResult(result: TaskResult?) {
        this.listener = result
    }

    override suspend fun execute(): Any? {
        val lastCategory = AppPrefs.getInstance().getCurrentSecondCategory(context)
        if (!TextUtils.isEmpty(lastCategory)) {
            // The module depends on the package name: the union package uses MODULE_TK_SY, every
            // other package MODULE_TKOTHER_SY.
            val module: String = if ("com.android.tiku.union" == context.packageName) {
                RenviNixModule.MODULE_TK_SY.wechatModule
            } else {
                RenviNixModule.MODULE_TKOTHER_SY.wechatModule
            }
            return TaskNetwork.bindRenviNix(
                UserHelper.getAuthorization(),
                lastCategory!!.toInt(),
                module
            )
        }
        return null
    }

    override fun doTask(o: Any?, coroutineScope: CoroutineScope) {
        var show = false
        if (o is BindRenviNixRes && o.isSuccessful) {
            if (o.data != null) {
                // Needs isFirst, a non-null bean and a non-empty jsonString; any failed, null or
                // other-typed result leaves show false and resumes.
                if (o.data.isFirst && o.data.renviNixBean != null && !TextUtils.isEmpty(o.data.renviNixBean.jsonString)) {
                    show = true
                    LoginNavigator.showRenviNix(context, o.data.renviNixBean.jsonString, "选择切换考试意向")
                }
            }
        }

        if (show) {
            release()
        } else {
            resumeContinuationSafely()
        }
    }
}
