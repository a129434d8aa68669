/*
 * Loads and completes credit tasks for one product and reports to the MVP view. productId is fixed
 * at construction and sent with every task-list request. loadTasks zips two task lists and the
 * user's credit, with each input falling back to an empty response on error, then hands the result
 * to a shared helper with success and error lambdas. loadTasksByType and finishTask each wrap a
 * single request in show and hide loading calls, guarded by isActive(). Subscriptions go into the
 * composite from getCompositeSubscription().
 */
package com.zaltenex.newclass.integration.presenter;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;
import io.reactivex.functions.Function3;

import session.UserSession;

import kotlin.jvm.functions.Function1;

import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.IntegrationTask;
import com.velrono.data.server.integration.response.IntegrationTaskListRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.lorlanex.android.platform.kt.ObservableExtensionsKtKt;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

public class TaskPresenterImpl<V extends IntegrationTaskContract.TaskView> extends BasePresenter<V> implements IntegrationTaskContract.TaskPresenter<V> {
    /**
     * Sent as the last argument of every getCreditTaskList call in this class.
     */
    private final int productId;

    public TaskPresenterImpl(int productId){
        this.productId = productId;
    }

    @Override
    public void finishTask(IntegrationTask task) {
        // The observer keeps task and hands it back unchanged in onTaskFinished. The user is
        // identified by the session token, and the task id is cast to int for the call.
        getCompositeSubscription().add(IntegrationServiceFactory.getInstance().getCreditApi()
                .finishCreditTask(UserSession.getInstance().getToken(), (int) task.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread because of the outer subscribeOn(mainThread);
                        // the network call itself is subscribed on io.
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes res) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // Success is decided by isSuccessful(); otherwise the server message
                            // is wrapped in a ServerException.
                            if (res.isSuccessful()) {
                                getMvpView().onTaskFinished(task);
                            } else {
                                getMvpView().onFinishTaskError(new ServerException(res.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            // On a transport error the loading view is hidden before the error is
                            // reported, just as on a result.
                            getMvpView().hideLoadingView();
                            getMvpView().onFinishTaskError(throwable);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public void loadTasks(String userId) {
        // Each of the three sources has its own subscribeOn(io), so the requests are subscribed
        // independently and can run concurrently. zip waits for one item from each, and task types
        // 1 and 2 are requested.
        ObservableExtensionsKtKt.subscribeWithLoadingView(Observable.zip(
                IntegrationServiceFactory.getInstance().getIntegrationApi().getCreditTaskList(userId, 1, null, productId)
                        .onErrorReturnItem(new IntegrationTaskListRes())
                        .subscribeOn(Schedulers.io()),
                IntegrationServiceFactory.getInstance().getIntegrationApi().getCreditTaskList(userId, 2, null, productId)
                        .onErrorReturnItem(new IntegrationTaskListRes())
                        .subscribeOn(Schedulers.io()),
                IntegrationServiceFactory.getInstance().getIntegrationApi().getUserCredit(userId, 1)
                        .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends IntegrationUserCreditRes>>() {
                            @Override
                            public Observable<? extends IntegrationUserCreditRes> apply(
                                    Throwable throwable) throws Exception {
                                return Observable.just(new IntegrationUserCreditRes());
                            }
                        })
                        .subscribeOn(Schedulers.io()),
                new Function3<IntegrationTaskListRes, IntegrationTaskListRes, IntegrationUserCreditRes, TaskListModel>() {
                    @Override
                    public TaskListModel apply(IntegrationTaskListRes newTaskListRes,
                                               IntegrationTaskListRes inviteTaskListRes,
                                               IntegrationUserCreditRes creditRes) throws Exception {
                        // Only the data fields are kept and no status is checked, so a failed
                        // request contributes the data of an empty-constructed response.
                        return new TaskListModel(newTaskListRes.data, inviteTaskListRes.data, creditRes.data);
                    }
                }
        ), getCompositeSubscription(), getMvpView(), new Function1<TaskListModel, Unit>() {
            @Override
            public Unit invoke(TaskListModel taskListModel) {
                // TaskListModel decides what each getter returns. It was built from the type 1
                // list, the type 2 list and the credit record, in that order.
                getMvpView().onTaskListLoaded(taskListModel.getNewTaskList(), taskListModel.getDailyTaskList(), taskListModel.getInviteTaskList(), taskListModel.getUserIntegration());
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // Called by the helper for failures that reach the zipped stream; the individual
                // request errors were already replaced by fallbacks.
                getMvpView().onLoadTasksError(throwable);
                return null;
            }
        }, true);
    }

    @Override
    public void loadTasksByType(final String userId, final int taskType) {
        // Follows the same loading pattern as finishTask, and passes taskType back in
        // onTasksLoaded.
        getCompositeSubscription().add(IntegrationServiceFactory.getInstance().getIntegrationApi()
                .getCreditTaskList(userId, taskType, null, productId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IntegrationTaskListRes>() {
                    @Override
                    public void onNext(IntegrationTaskListRes res) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // A response that is not successful becomes a ServerException built
                            // from its message, reported through onLoadTasksError.
                            if (res.isSuccessful()) {
                                getMvpView().onTasksLoaded(taskType, res.data);
                            } else {
                                getMvpView().onLoadTasksError(new ServerException(res.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onLoadTasksError(throwable);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}
