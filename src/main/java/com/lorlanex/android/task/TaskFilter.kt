package com.lorlanex.android.task

/**
 * Decides when a task may run (isBlocked: true to run it now) and when the queue may go on to
 * the next one (isReady).
 */
interface TaskFilter {

    fun isBlocked(task: BaseTask2): Boolean

    fun isReady(task: BaseTask2): Boolean
}
