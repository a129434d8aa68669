/*
 * Runs one unit of work on the main thread while the coroutine that called process stays suspended
 * until the work lets it go. process asks isBlocked first: when it returns true, dispatchTask
 * stores the continuation and calls doTask; otherwise the continuation, result and scope are
 * parked and the task pauses until resumePending dispatches them. To let the caller go, release
 * marks the task ready and posts this Runnable on the Activity's decor view, and run resumes the
 * continuation once isReady allows it. Both checks go to delegate when set, else to IdleTask, and
 * lifecycle steps are reported to the TaskResult listener.
 */
package com.lorlanex.android.task

import android.app.Activity
import android.content.Context
import com.lorlanex.android.task.util.ThreadUtils
import com.yy.android.educommon.log.Logger
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

abstract class BaseTask2(mContext: Context) : Task, Runnable, TaskFilter {

    protected var context: Context = mContext

    var name = javaClass.name

    var timeoutMillis = 10000L

    /**
     * onFailed disposes this CompositeDisposable, and RxJava then disposes any Disposable added to
     * it afterwards at once.
     */
    var disposables = CompositeDisposable()

    /**
     * When set, this replaces IdleTask for both isBlocked and isReady.
     */
    var delegate: TaskFilter? = null

    private var listener: TaskResult? = null

    private var deferred: Deferred<*>? = null

    /**
     * The caller suspended in process while doTask runs; resumeContinuationSafely, onComplete and
     * dispatchTask are the only places that change it.
     */
    var continuation: Continuation<Unit>? = null

    /**
     * Set by release and cleared by onComplete; canHandleNextTask also needs a live continuation
     * to report true.
     */
    protected var readyForNextTask: Boolean = false

    protected var started: Boolean = false

    protected var completed: Boolean = false

    protected var cancelled: Boolean = false

    protected var paused: Boolean = false

    // Held while the filter does not yet allow the result to be handled.
    protected var pendingContinuation: Continuation<Unit>? = null
    protected var pendingResult: Any? = null
    protected var scope: CoroutineScope? = null


    /**
     * The continuation is stored before doTask runs so that doTask, release and run can later
     * resume it. Off the main thread doTask is posted, and then it runs outside this try.
     */
    private fun dispatchTask(
        continuation: Continuation<Unit>?,
        result: Any?,
        coroutineScope: CoroutineScope
    ) {
        this.continuation = continuation
        try {
            if (ThreadUtils.isMainThread()){
                doTask(result, coroutineScope)
            }else{
                ThreadUtils.runOnMainThread {
                    doTask(result, coroutineScope)
                }
            }
        } catch (e: Exception) {
            // Resumes the caller so that process does not stay suspended after doTask throws.
            resumeContinuationSafely()
            Logger.e(this, " doTask ", e)
        }

    }

    override fun prepare() {
        if (debugEnabled)
            Logger.debug(logTag, "Task onTaskResume  " + this + "  " + System.currentTimeMillis())
        listener?.onTaskResume(this)
    }

    override fun getResult(): TaskResult? {
        return listener
    }
    fun canHandleNextTask(): Boolean {
        val isReady: Boolean =
            readyForNextTask && continuation != null
        if (debugEnabled) {
            Logger.debug(this, "keepon isReadyHandleNextTask $isReady")
        }
        return isReady
    }

    open fun isCancelled(): Boolean {
        return cancelled
    }

    open fun isCompleted(): Boolean {
        return completed
    }

    open fun isPaused(): Boolean {
        return paused
    }

    open fun isStarted(): Boolean {
        return started
    }

    /**
     * Marks the task paused and reports it through onComplete2, which calls the listener's
     * onTaskPause.
     */
    open fun pause() {
        paused = true
        onComplete2()
    }

    /**
     * Drops a run still waiting from scheduleRunDelayed; a context that is not an Activity has
     * nothing posted.
     */
    fun cancelPendingRun() {
        if ((context is Activity)) {
            (context as Activity).window?.decorView?.removeCallbacks(this)
        }
    }

    /**
     * Resuming a Continuation a second time throws IllegalStateException, so the field is cleared
     * to make a repeat call do nothing.
     */
    protected fun resumeContinuationSafely() {
        continuation?.resume(Unit)
        continuation = null
        if (debugEnabled)
            Logger.debug(
                logTag,
                "Task resumeContinuationSafe  " + this + "  " + System.currentTimeMillis()
            )
    }

    /**
     * Dispatches only when all three parked values exist, then clears them so the same
     * continuation is not dispatched twice; returns true only when it dispatched.
     */
    open fun resumePending(): Boolean {
        if (paused && pendingContinuation != null && scope != null) {
            paused = false
            prepare()
            dispatchTask(pendingContinuation, pendingResult, scope!!)
            pendingContinuation = null
            pendingResult = null
            scope = null
            return true
        }
        return false
    }

    /**
     * The continuation is cleared without being resumed, so a later run or
     * resumeContinuationSafely does nothing, and canHandleNextTask turns false.
     */
    override fun onComplete() {
        if (debugEnabled)
            Logger.info(logTag, "Task onTaskComplete  " + this + "  " + System.currentTimeMillis())
        readyForNextTask = false
        completed = true
        continuation = null
        listener?.onTaskComplete(this)
        cancelPendingRun()
    }

    override fun isBlocked(task: BaseTask2): Boolean {
        return if (delegate != null) {
            delegate!!.isBlocked(task)
        } else IdleTask.isBlocked(task)
    }

    /**
     * Marks the task ready and posts run 200 ms later; run resumes the caller only if isReady
     * returns true at that moment.
     */
    override fun release() {
        readyForNextTask = true
        scheduleRunDelayed(200)
        if (debugEnabled)
            Logger.info(logTag, "Task trigNextTask  " + this + "  " + System.currentTimeMillis())
    }

    override fun isReady(task: BaseTask2): Boolean {
        return if (delegate != null) {
            delegate!!.isReady(task)
        } else IdleTask.isReady(task)
    }

    override fun bindDeferred(e: Deferred<*>?) {
        deferred = e
    }

    override fun setResult(result: TaskResult?) {
        listener = result
    }

    open fun cancel() {
        cancelled = true
        onFailed()
    }

    /**
     * Lower priority values sort first, so priority 1 against 5 gives a negative result.
     */
    override fun compareTo(other: Task): Int {
        return Integer.compare(priority, other.priority)
    }

    /**
     * The cast is unchecked, so a mismatched element type shows up only where a value is read.
     */
    override fun getDeferred(): Deferred<Any>? {
        return deferred as Deferred<Any>?
    }

    override fun onComplete2() {
        if (debugEnabled)
            Logger.debug(logTag, "Task onTaskPause  " + this + "  " + System.currentTimeMillis())
        listener?.onTaskPause(this)
    }

    /**
     * Disposes subscriptions, tells the listener onTaskCancel and removes any posted run; the
     * continuation is left as it is.
     */
    override fun onFailed() {
        cancelled = true
        if (debugEnabled)
            Logger.info(logTag, "Task onTaskCancel  " + this + "  " + System.currentTimeMillis())
        disposables.dispose()
        listener?.onTaskCancel(this)
        cancelPendingRun()
    }

    // Posted on the decor view; resumes the waiting caller once the filter allows it.
    override fun run() {
        // Asks the filter (delegate or IdleTask) whether this task may let its caller continue.
        val shouldResumeContinuation = isReady(this)
        if (shouldResumeContinuation) {
            resumeContinuationSafely()
        }
        if (debugEnabled) {
            Logger.debug(logTag, "Task shouldResumeContinuation  $shouldResumeContinuation")
        }
    }

    /**
     * Marks the task started and reports onTaskStart to the listener.
     */
    override fun reset() {
        if (debugEnabled)
            Logger.info(logTag, "Task onTaskStart  " + this + "  " + System.currentTimeMillis())
        started = true
        listener?.onTaskStart(this)
    }

    // Suspends until the task is handled; if the filter disallows it now, the task is paused
    // and handling is deferred until resumePending().
    final override suspend fun process(result: Any?, scope: CoroutineScope) {
        // suspendCoroutine returns only after the stored continuation is resumed, by run, by
        // resumeContinuationSafely or when doTask throws.
        suspendCoroutine { continuation ->
            val shouldHandleTaskResultImmediately = isBlocked(this)
            if (debugEnabled) {
                Logger.debug(
                    this,
                    "keepon handleResultInMainThread shouldHandleTaskResultImmediately=${shouldHandleTaskResultImmediately}"
                )
            }
            if (shouldHandleTaskResultImmediately) {
                dispatchTask(continuation, result, scope)
            } else {
                // Parks everything resumePending needs to dispatch later; pause then reports
                // onTaskPause.
                pendingContinuation = continuation
                pendingResult = result
                this.scope = scope
                pause()
            }
        }
    }

    abstract fun doTask(result: Any?, coroutineScope: CoroutineScope)

    /**
     * Removing the callback first keeps at most one pending post of this Runnable, so each call
     * restarts the delay.
     */
    fun scheduleRunDelayed(millis: Long) {
        if (context is Activity) {
            (context as Activity).window?.decorView?.removeCallbacks(this)
            (context as Activity).window?.decorView?.postDelayed(this, millis)
        }
    }

    companion object {
        /**
         * While true, IdleTask.start runs nothing: the tasks wait until the screen that starts
         * them says the app has launched.
         */
        var waitForLaunch = true

        var debugEnabled = true
        var logTag: String = "TaskDispatcher $javaClass.name"
    }
}
