package com.lorlanex.android.task

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.lang.ref.WeakReference
import java.util.PriorityQueue

/**
 * The queue of tasks a screen runs after it starts: in order of priority (lowest first), one at a
 * time, each given up to its timeoutMillis to let the next one run (after that it is failed and
 * the next one runs). A task runs, and the next one
 * follows, only while its screen is in the foreground. start() runs the tasks queued so far on
 * the activity's lifecycle, so they stop, and those not run are dropped, when it is destroyed.
 */
object IdleTask : TaskQueue, TaskFilter {

    private val tasks = PriorityQueue<BaseTask2>()

    private var running = false

    private var current: BaseTask2? = null

    private var host: WeakReference<AppCompatActivity>? = null

    override fun addTask(task: BaseTask2) {
        synchronized(tasks) {
            tasks.add(task)
        }
    }

    override fun start(activity: AppCompatActivity) {
        if (running || BaseTask2.waitForLaunch) {
            return
        }
        running = true
        host = WeakReference(activity)
        // A task met before its screen has started waits paused; it runs once the screen starts.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) current?.resumePending()
            // A destroyed screen's tasks not yet run go with it: the next screen queues its own.
            if (event == Lifecycle.Event.ON_DESTROY) {
                synchronized(tasks) { tasks.clear() }
                current = null
            }
        })
        activity.lifecycleScope.launch {
            try {
                while (true) {
                    val task = synchronized(tasks) { tasks.poll() } ?: break
                    current = task
                    task.reset()
                    task.prepare()
                    // process() waits without cancellation, so the timeout is on awaiting it.
                    val deferred = async { task.process(task.execute(), this) }
                    task.bindDeferred(deferred)
                    if (withTimeoutOrNull(task.timeoutMillis) { deferred.await() } == null) {
                        deferred.cancel()
                        task.onFailed()
                    }
                }
            } finally {
                running = false
            }
        }
    }

    private fun isForeground(task: BaseTask2): Boolean {
        val activity = host?.get() ?: return false
        return !activity.isFinishing && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    override fun isBlocked(task: BaseTask2): Boolean = isForeground(task)

    override fun isReady(task: BaseTask2): Boolean = isForeground(task)
}
