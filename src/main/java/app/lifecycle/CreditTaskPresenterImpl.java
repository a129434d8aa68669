/*
 * Asks a credit API to record a finished task and, when the reply is successful and carries a
 * positive credit, passes that credit to the attached view. Both public methods make the same
 * notifyCreditTask call: loadCreditTask passes a reference id and loadDailyTask passes null. Each
 * request runs on an I/O thread, delivers its reply on the Android main thread, and is added to
 * the presenter's composite subscription. A result reaches the view only if isActive() still holds
 * when the reply arrives.
 */
package app.lifecycle;

import com.velrono.data.server.integration.CreditApi;
import com.velrono.data.server.integration.response.NotifyCreditTaskRes;
import com.lorlanex.android.platform.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreditTaskPresenterImpl<V extends CreditTaskContract.CreditTaskView>
        extends BasePresenter<V>
        implements CreditTaskContract.CreditTaskPresenter<V> {

    /**
     * Supplies the notifyCreditTask call used by both request paths; it is set once by the
     * constructor.
     */
    private final CreditApi dataManager;

    public CreditTaskPresenterImpl(CreditApi creditApi) {
        this.dataManager = creditApi;
    }

    /**
     * Only userId, taskType and referenceId are sent; taskName never goes to the server and is
     * only handed back to the view.
     */
    @Override
    public void loadCreditTask(String userId, final String taskName, final int taskType, long referenceId) {
        final CreditTaskPresenterImpl<V> presenter = this;
        // subscribeOn moves the network call to Schedulers.io(), and observeOn brings the result
        // back to the main thread, where the view can be updated. Adding the subscription to the
        // composite keeps it with the presenter's other subscriptions.
        getCompositeSubscription().add(dataManager.notifyCreditTask(userId, taskType, referenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifyCreditTaskRes -> presenter.onNewbieCreditResult(taskName, taskType, notifyCreditTaskRes)
                        , throwable -> onNewbieCreditError(throwable)));
    }

    private void onNewbieCreditResult(String taskName, int taskType,
                                      NotifyCreditTaskRes res) throws Exception {
        // The checks run in order: view still active, reply marked successful, data present,
        // credit above zero. For example, a successful reply with credit 0 shows nothing. The null
        // check has to come before getCredit(), or an absent data object would throw.
        if (isActive()
                && res.isSuccessful()
                && res.getData() != null
                && res.getData().getCredit() > 0) {
            getMvpView().showCreditGained(taskName, res.getData().getCredit(), taskType);
        }
    }

    private static void onNewbieCreditError(Throwable throwable) throws Exception {

    }

    /**
     * Makes the same request as loadCreditTask but puts null in the reference-id slot. So
     * notifyCreditTask's third parameter must be a reference type such as Long, because a
     * primitive cannot hold null.
     */
    @Override
    public void loadDailyTask(String userId, final String taskName, final int taskType) {
        final CreditTaskPresenterImpl<V> presenter = this;
        getCompositeSubscription().add(dataManager.notifyCreditTask(userId, taskType, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifyCreditTaskRes -> presenter.onDailyCreditResult(taskName, taskType, notifyCreditTaskRes)
                        , throwable -> onDailyCreditError(throwable)));
    }

    private void onDailyCreditResult(String taskName, int taskType,
                                     NotifyCreditTaskRes res) throws Exception {
        // Applies the same four checks as onNewbieCreditResult, so a daily reply with zero credit
        // or no data is ignored the same way.
        if (isActive()
                && res.isSuccessful()
                && res.getData() != null
                && res.getData().getCredit() > 0) {
            getMvpView().showCreditGained(taskName, res.getData().getCredit(), taskType);
        }
    }

    private static void onDailyCreditError(Throwable throwable) throws Exception {

    }

    private void notifyCreditTaskStarted(String userId) {
    }
}
