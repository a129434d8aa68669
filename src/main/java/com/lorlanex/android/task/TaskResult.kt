package com.lorlanex.android.task

/**
 * Told of a task's steps.
 */
interface TaskResult {

    fun onTaskStart(task: Task)

    fun onTaskResume(task: Task)

    fun onTaskPause(task: Task)

    fun onTaskComplete(task: Task)

    fun onTaskCancel(task: Task)
}
