/*
 * Declares a task that only carries a priority; its doTask body is empty.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import com.lorlanex.android.task.BaseTask2
import kotlinx.coroutines.CoroutineScope

class EmptyTask(
    context: Context,
    override val priority: Int
) : BaseTask2(context) {

    override fun doTask(o: Any?, coroutineScope: CoroutineScope) {}

}
