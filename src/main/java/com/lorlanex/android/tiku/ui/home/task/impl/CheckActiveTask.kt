/*
 * Asks the server whether the user holds an equity card and reports back through an optional
 * listener. execute makes the network call. doTask then hands the task itself to the stored
 * TaskResult, if that is a CheckActiveTaskListener, and resumes the chain in every case.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.task.TaskResult
import com.lorlanex.android.tiku.ui.chapterexercise.active.CheckActiveTaskListener
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import kotlinx.coroutines.CoroutineScope

class CheckActiveTask(
    context: Context,
    override val priority: Int
) : BaseTask2(context) {

    /**
     * Lets callers attach the listener when constructing the task; a null result leaves doTask
     * with nobody to notify.
     */
    constructor(context: Context, priority: Int, result: TaskResult? = null) : this(context, priority) {
        setResult(result)
    }

    override suspend fun execute(): Any {
        return TaskNetwork.hasEquityCard(context)
    }

    override fun doTask(o: Any?, coroutineScope: CoroutineScope) {
        val listener = getResult()
        if (listener is CheckActiveTaskListener) {
            listener.onCheckActive(this)
        }
        resumeContinuationSafely()
    }

}
