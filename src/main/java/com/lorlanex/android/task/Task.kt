package com.lorlanex.android.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * A step a screen runs after it starts (a dialog, a check, an update prompt), one after another
 * in order of priority. process() returns once the task lets the next one run.
 */
interface Task : Comparable<Task> {

    val priority: Int

    /** Called before the task runs, and again when a paused task is resumed. */
    fun prepare()

    /** Called when the queue starts the task. */
    fun reset()

    /** The task's work before it shows anything (suspending while it waits); its result goes to process(). */
    suspend fun execute(): Any? = null

    suspend fun process(result: Any?, scope: CoroutineScope)

    /** The task is done; the next one may run. */
    fun release()

    /** The task is done and the queue goes no further. */
    fun onComplete()

    /** The task was held back and waits to be resumed. */
    fun onComplete2()

    fun onFailed()

    fun getResult(): TaskResult?

    fun setResult(result: TaskResult?)

    fun bindDeferred(e: Deferred<*>?)

    fun getDeferred(): Deferred<Any>?
}
