/*
 * Decides whether to send the user to the data migration screen. execute skips the server check
 * when AppPrefs reports enough syncs, and otherwise asks the server using the session token.
 * doTask launches DataMigrationActivity only when the context is an Activity; every other outcome
 * calls resumeContinuationSafely.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import session.UserSession
import android.app.Activity
import android.content.Context
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.task.TaskResult
import com.lorlanex.android.tiku.activity.migration.DataMigrationActivity
import com.lorlanex.android.tiku.data.migration.NeedMigrationRes
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import kotlinx.coroutines.CoroutineScope

class MigrationTask(
    context: Context,
    override val priority: Int
) : BaseTask2(context) {
    /**
     * Stores the optional callback through setResult after the primary constructor has run.
     */
    constructor(context: Context, priority: Int, callback: TaskResult? = null): this(context, priority) {
        setResult(callback)
    }

    override suspend fun execute(): Any? {
        if (AppPrefs.getInstance().isSynDataEnough(context)) {
            return null
        }
        return TaskNetwork.checkNeedMigration(UserSession.getInstance().hqToken)
    }

    override fun doTask(result: Any?, coroutineScope: CoroutineScope) {
        var handled = false
        if (result is NeedMigrationRes) {
            if (result.isSuccessful && result.data != null) {
                val activityContext = context
                if (activityContext is Activity) {
                    if (result.data.isNeedSyncData) {
                        handled = true
                        DataMigrationActivity.launch(activityContext)
                        // release is called right after the launch, without waiting for the
                        // migration screen to finish.
                        release()
                    } else {
                        // A "no sync needed" answer increments the stored counter in AppPrefs, and
                        // resumeContinuationSafely still runs below.
                        AppPrefs.getInstance().incrementSynDataCount(context)
                    }
                }
            }
        }
        if (!handled) {
            resumeContinuationSafely()
        }
    }
}
