package com.lorlanex.android.tiku.ui.home.task.impl

/**
 * Models idle, active and finished task states as sealed singleton objects.
 */
sealed class TaskState {
    object IdleState : TaskState()
    object ActiveState : TaskState()
    object FinishedState : TaskState()
}
