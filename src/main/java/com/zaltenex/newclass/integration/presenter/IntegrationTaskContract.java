/*
 * Declares the view and presenter contract for credit tasks, which TaskPresenterImpl implements.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.server.integration.entity.IntegrationTask;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.lorlanex.android.platform.mvp.ErrorHandlerView;
import com.lorlanex.android.platform.mvp.MvpPresenter2;

import java.util.List;

public interface IntegrationTaskContract {
    interface TaskView extends ErrorHandlerView {
        /**
         * Answers loadTasksByType; taskType repeats the requested type so the view can tell which
         * list arrived.
         */
        void onTasksLoaded(int taskType, List<IntegrationTask> taskList);

        void onLoadTasksError(Throwable e);

        void onTaskFinished(IntegrationTask task);

        void onFinishTaskError(Throwable e);

        /**
         * Answers loadTasks, delivering three task lists and the user's credit record in a single
         * call.
         */
        void onTaskListLoaded(List<IntegrationTask> newTaskList,
                              List<IntegrationTask> dailyTaskList,
                              List<IntegrationTask> inviteTaskList, UserIntegration userIntegration);
    }

    interface TaskPresenter<V extends TaskView> extends MvpPresenter2<V> {
        void loadTasksByType(String userId, int taskType);

        /**
         * The outcome comes back through onTaskFinished or onFinishTaskError.
         */
        void finishTask(IntegrationTask task);

        void loadTasks(String userId);
    }
}
