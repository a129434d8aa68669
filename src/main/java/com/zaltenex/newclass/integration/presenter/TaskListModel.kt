/*
 * Holds the new, daily and invite task lists, plus the user's credit record, for a task list.
 */
package com.zaltenex.newclass.integration.presenter

import androidx.annotation.Keep
import com.velrono.data.server.integration.entity.IntegrationTask
import com.velrono.data.server.integration.entity.InviteIntegrationTask
import com.velrono.data.server.integration.entity.UserIntegration

@Keep
class TaskListModel @JvmOverloads constructor(
    val newTaskList: List<IntegrationTask>?,
    val dailyTaskList: List<IntegrationTask>?,
    val userIntegration: UserIntegration?,
    val inviteTaskList: MutableList<IntegrationTask> = ArrayList<IntegrationTask>(),
) {
    /**
     * Every construction appends InviteIntegrationTask.INSTANCE, which also changes any list the
     * caller passes in.
     */
    init {
        // 邀请任务固定追加在列表末尾
        inviteTaskList.add(InviteIntegrationTask.INSTANCE)
    }
}
