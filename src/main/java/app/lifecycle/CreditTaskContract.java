/*
 * Pairs a view that is told how much credit a task earned with a presenter that asks for that
 * credit, either for a task tied to an item id or for a daily task without one.
 */
package app.lifecycle;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

public interface CreditTaskContract {

    interface CreditTaskView extends MvpView {
        /**
         * Receives the task name and type that were passed to the request, together with the
         * credit amount from the reply.
         */
        void showCreditGained(String taskName, int credit, int taskType);
    }

    interface CreditTaskPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void loadCreditTask(String userId, String taskName, int taskType, long itemId);
        void loadDailyTask(String userId, String taskName, int taskType);
    }
}
