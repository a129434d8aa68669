/*
 * Maps TaskResult's callbacks onto this listener's own names: start goes to onTaskStarted, resume
 * to onTaskRunning, complete to onTaskFinished and cancel to onTaskCancelled, while pause does
 * nothing. onCheckActive and onCheckActiveTask also end in onTaskFinished, so an implementer
 * handles every finish in one method.
 */
package com.lorlanex.android.tiku.ui.chapterexercise.active;

import com.lorlanex.android.task.Task;
import com.lorlanex.android.task.TaskResult;

/** Told of the steps of the task that checks the question bank's activation; its check ends in onTaskFinished. */
public interface CheckActiveTaskListener extends TaskResult {
    void onTaskRunning(Task task);

    void onTaskSkipped(Task task);

    void onTaskFinished(Task task);

    void onTaskStarted(Task task);

    void onTaskAdded(Task task);

    void onTaskCancelled(Task task);

    default void onCheckActive(Task task) {
        onTaskFinished(task);
    }

    default void onCheckActiveTask(Task task) {
        onTaskFinished(task);
    }

    @Override
    default void onTaskStart(Task task) {
        onTaskStarted(task);
    }

    @Override
    default void onTaskResume(Task task) {
        onTaskRunning(task);
    }

    @Override
    default void onTaskPause(Task task) {
    }

    @Override
    default void onTaskComplete(Task task) {
        onTaskFinished(task);
    }

    @Override
    default void onTaskCancel(Task task) {
        onTaskCancelled(task);
    }
}
