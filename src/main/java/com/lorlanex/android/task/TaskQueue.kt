/*
 * Tasks are queued with addTask; start then runs them on an activity.
 */
package com.lorlanex.android.task

import androidx.appcompat.app.AppCompatActivity

interface TaskQueue {

    fun addTask(task: BaseTask2)

    fun start(activity: AppCompatActivity)
}
