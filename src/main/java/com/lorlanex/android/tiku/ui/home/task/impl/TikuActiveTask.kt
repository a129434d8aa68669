/*
 * Checks in the background whether the question bank needs activation. execute fetches a TaskState
 * through TaskNetwork.checkTikuActive using the session token. doTask then notifies a listener,
 * stored as the task's result, only when activation is needed.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import session.UserSession
import android.content.Context
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.task.TaskResult
import com.lorlanex.android.tiku.ui.chapterexercise.active.CheckActiveTaskListener
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import kotlinx.coroutines.CoroutineScope

class TikuActiveTask(
    context: Context,
    override val priority: Int
) : BaseTask2(context) {

    /**
     * Stores result, which doTask later reads back as a CheckActiveTaskListener; a result of any
     * other type is skipped by the safe cast.
     */
    constructor(context: Context, priority: Int, result: TaskResult? = null) : this(context, priority) {
        setResult(result)
    }

    override suspend fun execute(): Any {
        return TaskNetwork.checkTikuActive(UserSession.getInstance().hqToken)
    }

    override fun doTask(rst: Any?, coroutineScope: CoroutineScope) {
        when (rst) {
            is TaskState.FinishedState -> {
                (getResult() as? CheckActiveTaskListener)?.onCheckActiveTask(this)
            }
            is TaskState.IdleState -> {
                // 失败不处理逻辑
            }
            is TaskState.ActiveState -> {
                // 激活成功不处理逻辑
            }
        }
        // Runs after every branch, so the task continues whatever state arrived.
        resumeContinuationSafely()
    }

}
