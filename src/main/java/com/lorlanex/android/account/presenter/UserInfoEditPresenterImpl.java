/*
 * Drives the profile edit screen: it loads the user's profile together with two credit tasks,
 * saves one profile field per call, and turns the task list into prompts on two TextViews that the
 * view supplies. loadUserInfo zips the profile request with the task request and hands the pair to
 * handleUserInfoResult, which shows the profile and, when integration is enabled, passes the tasks
 * on to handleIntegrationTasks. loadIntegrationTasks reaches the same handler with the task
 * request alone. basicTaskShown and examTaskShown carry state between these loads, so a task's
 * credit is announced once, when the task turns from unfinished to done.
 */
package com.lorlanex.android.account.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.util.Pair;

import com.velrono.data.server.integration.IntegrationApi;
import com.velrono.data.server.integration.entity.IntegrationTask;
import com.velrono.data.server.integration.response.IntegrationTaskListRes;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.repo.UserUpdateApi;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.platform.mvp.MvpRxHelper;
import com.lorlanex.android.repository.base.BooleanRes;
import com.yy.android.educommon.log.Logger;

import errors.ServerException;
import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserInfoEditPresenterImpl<V extends UserInfoEditContract.UserInfoEditView> extends UserInfoPresenterImpl<V>
    implements UserInfoEditContract.UserInfoEditPresenter<V> {
    /**
     * Holds the credit of task 100002 from the last reply that listed it as unfinished; it is not
     * updated when the task is reported done.
     */
    public int examTaskCredit;
    /**
     * Holds the credit of task 100001 from the last reply that listed it as unfinished, under the
     * same rule.
     */
    public int basicTaskCredit;
    private final IntegrationApi integrationRepository;
    private final UserUpdateApi userInfoRepository;
    /**
     * When false, loadUserInfo pairs the profile with an empty task response and
     * handleUserInfoResult skips task handling, while loadIntegrationTasks still queries the
     * tasks.
     */
    private final boolean integrationEnabled;
    /**
     * Passed as the last argument of both getCreditTaskList calls.
     */
    private final int sourceId;
    /**
     * Starts true and becomes false when task 100001 is shown as unfinished; the next report of
     * that task as done sets it back to true and calls showTaskCredit, so a task that is already
     * done on the first load never triggers a credit notice.
     */
    private boolean basicTaskShown = true;
    /**
     * Follows the same rule as basicTaskShown, applied to task 100002.
     */
    private boolean examTaskShown = true;

    public UserInfoEditPresenterImpl(IntegrationApi integrationRepository,
                                     UserUpdateApi userInfoRepository,
                                     boolean integrationEnabled,
                                     int sourceId) {
        this.integrationRepository = integrationRepository;
        this.userInfoRepository = userInfoRepository;
        this.integrationEnabled = integrationEnabled;
        this.sourceId = sourceId;
    }

    /**
     * Switches on each task's id: 100001 drives the basic-info prompt, 100002 drives the exam-info
     * prompt, and any other id is ignored. A status other than 2 shows the prompt with the credit
     * appended in colour and records the credit, while status 2 hides the prompt. Example: task
     * 100001 arrives with status 1 and credit 10, so the view shows the basic-info label followed
     * by +10积分 and basicTaskShown goes false; a later load with status 2 calls showTaskCredit(10)
     * once and hides the prompt.
     */
    private void handleIntegrationTasks(IntegrationTaskListRes integrationTaskListRes) {
        IntegrationTaskListRes integrationRsp = integrationTaskListRes;
        // Only a successful response with data holding exactly two tasks is processed; any other
        // response leaves both prompts as they were.
        if (integrationRsp == null || !integrationRsp.isSuccessful()
            || integrationRsp.data == null || integrationRsp.data.size() != 2) {
            Logger.e(this, "getUserInfoIntegrationTask failure: ",
                new ServerException(integrationTaskListRes
                    .getMessage()));
            return;
        }
        for (IntegrationTask item : integrationRsp.data) {
            //判断积分规则
            switch ((int) item.id) {
                case 100001:
                    if (item.status != 2) {
                        //未完善显示
                        SpannableStringBuilder styledText = new SpannableStringBuilder("完善基础信息");
                        // The colour span covers only the credit part, from its first character to
                        // its last, so the leading label keeps the TextView's own colour.
                        SpannableString credit = new SpannableString("+" + item.credit + "积分");
                        credit.setSpan(new ForegroundColorSpan(
                            0xFFFE5745),
                            0, credit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        styledText.append(credit);
                        getMvpView().getBasicTaskView().setVisibility(View.VISIBLE);
                        getMvpView().getBasicTaskView().setText(styledText);
                        basicTaskShown = false;
                        basicTaskCredit = item.credit;
                    } else {
                        if (basicTaskShown == false) {
                            basicTaskShown = true;
                            getMvpView().showTaskCredit(item.credit);
                        }
                        //已经完善则隐藏
                        getMvpView().getBasicTaskView().setVisibility(View.GONE);
                    }
                    break;
                case 100002:
                    if (item.status != 2) {
                        //未完善显示
                        SpannableStringBuilder styledText = new SpannableStringBuilder("完善报考信息");
                        SpannableString credit = new SpannableString("+" + item.credit + "积分");
                        credit.setSpan(new ForegroundColorSpan(
                            0xFFFE5745),
                            0, credit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        styledText.append(credit);
                        getMvpView().getExamTaskView().setVisibility(View.VISIBLE);
                        getMvpView().getExamTaskView().setText(styledText);
                        examTaskShown = false;
                        examTaskCredit = item.credit;
                        // Only the exam task notifies the view when its prompt is shown; the basic
                        // task has no such callback.
                        getMvpView().onExamTaskShown();
                    } else {
                        if (examTaskShown == false) {
                            examTaskShown = true;
                            getMvpView().showTaskCredit(item.credit);
                        }
                        //已经完善则隐藏
                        getMvpView().getExamTaskView().setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Only logs the failure; the view is not told about it.
     */
    private void handleUserInfoError(Throwable throwable) throws Exception {
        Logger.e(this, "getUserInfoIntegrationTask failure: ", throwable);
    }

    /**
     * The profile part and the task part are handled independently: a failed or empty profile
     * reply goes to showUserInfoError, yet the tasks in the same pair are still processed when
     * integration is enabled.
     */
    private void handleUserInfoResult(Pair<UserInfoBeanResponse, IntegrationTaskListRes> result) throws Exception {
        UserInfoBeanResponse userRsp = result.first;
        if (!userRsp.isSuccessful() || userRsp.data == null) {
            getMvpView().showUserInfoError(new ServerException(userRsp.getMessage()));
        } else {
            getMvpView().showUserInfo(userRsp.data);
        }
        if (integrationEnabled) {
            handleIntegrationTasks(result.second);
        }
    }

    @Override
    public void loadUserInfo(String id, long token, int userId) {
        AccountApi accountRepository = AccountRepositoryProvider.getInstance().getAccountApi();

        Observable<IntegrationTaskListRes> observable = null;
        // With integration enabled, the task request asks for both rule ids, and a failure is
        // logged and replaced with an empty IntegrationTaskListRes, so it cannot cut short the zip
        // below; with integration disabled, an empty response is emitted at once.
        if (integrationEnabled) {
            List<Integer> ruleIds = new ArrayList<>(2);
            ruleIds.add(100001);
            ruleIds.add(100002);
            observable = integrationRepository.getCreditTaskList(id, 1, ruleIds, sourceId)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends IntegrationTaskListRes>>() {
                    @Override
                    public Observable<? extends IntegrationTaskListRes> apply(Throwable throwable) throws Exception {
                        Logger.e(this, "getCreditTask failure: ", throwable);
                        return Observable.just(new IntegrationTaskListRes());
                    }
                });
        } else {
            observable = Observable.just(new IntegrationTaskListRes());
        }

        // zip pairs the emissions of both sources in order, so a result arrives only after both
        // requests have answered. The profile request likewise turns an error into a logged, empty
        // UserInfoBeanResponse, which handleUserInfoResult then checks with isSuccessful.
        Observable<Pair<UserInfoBeanResponse, IntegrationTaskListRes>> mergeObservable =
            Observable.zip(
                accountRepository.getUserInfoBean(id, token, userId)
                    .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends UserInfoBeanResponse>>() {
                        @Override
                        public Observable<? extends UserInfoBeanResponse> apply(Throwable throwable) throws Exception {
                            Logger.e(this, "getUserInfo failure: ", throwable);
                            return Observable.just(new UserInfoBeanResponse());
                        }
                    }),
                observable,
                Pair::new);
        // Errors that get past both recoveries are logged here and reported to the view with
        // showUserInfoError.
        MvpRxHelper.subscribeWithLoading(
            mergeObservable,
            getCompositeSubscription(), getMvpView(),
            // onNext
            result -> handleUserInfoResult(result),
            // onError
            new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.e(this, "getUserInfo and getCreditTask failure!", throwable);
                    getMvpView().showUserInfoError(throwable);
                }
            });
        // This subscription requests the profile on its own, showing loading when subscribed and
        // hiding it in onNext or onError, and it applies the same success rule as
        // handleUserInfoResult. The doOnSubscribe callback runs on the main thread because of the
        // later subscribeOn.
        getCompositeSubscription()
            .add(accountRepository.getUserInfoBean(id, token, userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserInfoBeanResponse>() {
                    @Override
                    public void onNext(UserInfoBeanResponse rsp) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            if (!rsp.isSuccessful() || rsp.data == null) {
                                getMvpView().showUserInfoError(new ServerException(rsp.getMessage()));
                            } else {
                                getMvpView().showUserInfo(rsp.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showUserInfoError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void updateUserInfo(long userId, String id, String value, UserInfoUpdateType type,
                               boolean showProgress) {
        // In each branch, exactly one positional argument of the 22-argument updateUserInfo
        // carries the new value, chosen by type, and every other field is null. For example,
        // ON_UPDATE_AGE with value 25 passes 25 as the second argument.
        Observable apiFlowable = null;
        if (type == UserInfoUpdateType.ON_UPDATE_NICK_NAME) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, value,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_FACEURL) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, value,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_SEX) {
            // Sex and age values must parse as an int; a non-numeric value makes parseInt throw
            // NumberFormatException here, before any request is built.
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, null,
                null, null, null, Integer.parseInt(value), null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_AGE) {
            apiFlowable = userInfoRepository.updateUserInfo(id, Integer.parseInt(value), null, null, null, null,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_EMAIL) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, value, null,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_APPLYPLACE) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, value, null, null, null,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_EDUCATION) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, value, null, null,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_INDUSTRY) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, value, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                value, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_PROFESSIONAL) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null, value,
                null, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_POSITION) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null, null,
                value, null, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null, null,
                null, value, null, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_BIRTHDAY) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null, null,
                null, null, value, null, null,
                null, null);
        } else if (type == UserInfoUpdateType.ON_EXAM_TIMES) {
            // Empty input for exam times is sent as 0, and for the two score bounds as the string
            // 0, so these three types accept a cleared field; a non-empty exam-times value still
            // has to parse as an int.
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null,
                TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value),
                null, null, null);
        } else if (type == UserInfoUpdateType.ON_SCORE_MAX) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null,
                null, TextUtils.isEmpty(value) ? "0" : value,
                null, null);
        } else if (type == UserInfoUpdateType.ON_SCORE_MIN) {
            apiFlowable = userInfoRepository.updateUserInfo(id, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null,
                null, null, TextUtils.isEmpty(value) ? "0" : value,
                null);
        }
        // A type with no branch above sends nothing and only logs, so the view gets neither
        // showUpdateSuccess nor showUpdateError.
        if (apiFlowable != null) {
            // subscribeWith returns the DisposableObserver, which is why the result can be cast to
            // Disposable and added to the composite subscription. Loading is shown and hidden only
            // when showProgress is true, and showProgress is passed back so the view can match its
            // own handling.
            getCompositeSubscription()
                .add((Disposable) apiFlowable
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (isActive() && showProgress) {
                                getMvpView().showLoading();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<BooleanRes>() {
                        @Override
                        public void onNext(BooleanRes rsp) {
                            if (isActive()) {
                                if (showProgress) {
                                    getMvpView().hideLoading();
                                }
                                // A reply that arrives but reports failure becomes a
                                // ServerException carrying the server message, so it reaches the
                                // view through the same showUpdateError as a transport failure.
                                if (rsp.isSuccessful()) {
                                    getMvpView().showUpdateSuccess(value, type, showProgress);
                                } else {
                                    getMvpView().showUpdateError(new ServerException(rsp.getMessage()),
                                        showProgress);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isActive()) {
                                if (showProgress) {
                                    getMvpView().hideLoading();
                                }
                                getMvpView().showUpdateError(e, showProgress);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } else {
            Logger.log(this, "updateUserInfo: 更新类型暂无实现");
        }
    }

    /**
     * Returns false from the moment the exam task is shown as unfinished until a later load
     * reports it done.
     */
    public boolean isExamTaskShown() {
        return examTaskShown;
    }

    /**
     * Follows the same rule for the basic task.
     */
    public boolean isBasicTaskShown() {
        return basicTaskShown;
    }

    /**
     * Refreshes the two credit tasks and runs the reply through handleIntegrationTasks, so a task
     * finished since the last load produces its single credit notice. It queries the tasks whether
     * or not integration is enabled, and failures are only logged.
     */
    @Override
    public void loadIntegrationTasks(String id) {
        List<Integer> ruleIds = new ArrayList<>(2);
        ruleIds.add(100001);
        ruleIds.add(100002);
        MvpRxHelper.subscribeWithoutLoading(integrationRepository.getCreditTaskList(
            id,
            1, ruleIds, sourceId),
            getCompositeSubscription(), getMvpView(),
            // onNext
            integrationRsp -> handleIntegrationTasks(integrationRsp),
            // onError
            throwable -> handleUserInfoError(throwable));
    }
}
