/*
 * Every request goes through saleCode, a cold Observable that makes the Retrofit call
 * synchronously when subscribed. Each chain subscribes on the io scheduler, delivers on the main
 * thread, and is added to the composite subscription. The view is told only while the presenter is
 * active. A code counts as usable only when the response is successful, its data is non-null and
 * addFlag is not 1. sendSaleRequest turns that test into the success flag. loadSale instead passes
 * isFromSaleBanner and a possibly null bean.
 */
package com.lorlanex.android.renvinix.presenter;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.velrono.data.server.impl.StudyServiceApi;
import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Loads the subject's sales contact (the CRM's WeChat code) for the user; a code the user already
 * added (addFlag 1) counts as none.
 */
public class RenviNixPresenter extends BasePresenter<RenviNixView> {

    private final StudyServiceApi api;

    public RenviNixPresenter(StudyServiceApi api) {
        this.api = api;
    }

    public void sendSaleRequest(String passport, int secondCategory, int resource, String resourceIds,
                                int ruleType, int terminalType, String terminalPage, long buyOrderId) {
        getCompositeSubscription().add(saleCode(passport, secondCategory, resource, resourceIds, ruleType,
                        terminalType, terminalPage, buyOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    // For example, a successful response with addFlag 1 reaches the view as
                    // onGetRenviNixSuccess(false, null).
                    if (res.isSuccessful() && res.data != null && res.data.addFlag != 1) {
                        getMvpView().onGetRenviNixSuccess(true, res.data);
                    } else {
                        getMvpView().onGetRenviNixSuccess(false, null);
                    }
                }, e -> {
                    if (isActive()) {
                        // Errors, including exceptions thrown by execute, are always reported with
                        // true as the first argument.
                        getMvpView().onGetRenviNixFailed(true, e);
                    }
                }));
    }

    public void getRenviNixInfo(String passport, int secondCategory, int resource, String resourceIds,
                                int ruleType, int terminalType, String terminalPage) {
        // Same request with buyOrderId 0.
        sendSaleRequest(passport, secondCategory, resource, resourceIds, ruleType, terminalType, terminalPage, 0);
    }

    /** The sale code of a course (a goods resource, 1), as the course's observers ask for it. */
    public void getCourseRenviNix(String passport, long courseId) {
        // The course id goes in as resourceIds in decimal, with secondCategory 0, ruleType 1,
        // terminalType 1 and terminalPage null.
        sendSaleRequest(passport, 0, 1, String.valueOf(courseId), 1, 1, null, 0);
    }

    /** The same request for a resource, made after delayMillis (the request observers' call). */
    public void getRenviNixByResource(String passport, int secondCategory, int resource, String resourceIds,
                                      int ruleType, int terminalType, String terminalPage, long delayMillis) {
        // Observable.timer emits on RxJava's computation scheduler by default. sendSaleRequest
        // then adds its own io/main-thread chain. While pending, the timer is held in the
        // composite, so clearing the composite before it fires stops the request.
        getCompositeSubscription().add(Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .subscribe(t -> sendSaleRequest(passport, secondCategory, resource, resourceIds, ruleType,
                        terminalType, terminalPage, 0)));
    }

    /** The sale banner of a page: the view hears of it with isFromSaleBanner true. */
    public void loadSaleBannerInfo(String passport, int secondCategory, int resource, String resourceIds,
                                   int ruleType, int terminalType, String terminalPage) {
        loadSale(true, saleCode(passport, secondCategory, resource, resourceIds, ruleType, terminalType,
                terminalPage, 0L));
    }

    /** The sale to open now (the banner was tapped before it loaded): isFromSaleBanner false. */
    public void loadSaleInfo(String passport, int secondCategory, int resource, String resourceIds,
                             int ruleType, int terminalType, String terminalPage, long buyOrderId) {
        loadSale(false, saleCode(passport, secondCategory, resource, resourceIds, ruleType, terminalType,
                terminalPage, buyOrderId));
    }

    private void loadSale(boolean isFromSaleBanner, Observable<CrmSaleCodeRes> request) {
        getCompositeSubscription().add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (isActive()) {
                        // Here the first argument says where the call came from, not whether it
                        // succeeded. A null bean means no usable code.
                        getMvpView().onGetRenviNixSuccess(isFromSaleBanner,
                                res.isSuccessful() && res.data != null && res.data.addFlag != 1 ? res.data : null);
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onGetRenviNixFailed(isFromSaleBanner, e);
                    }
                }));
    }

    private Observable<CrmSaleCodeRes> saleCode(String passport, int secondCategory, int resource, String resourceIds,
                                                int ruleType, int terminalType, String terminalPage, long buyOrderId) {
        return Observable.fromCallable(() -> {
            // execute() blocks, so this relies on the caller's subscribeOn(io). The API takes
            // secondCategory after terminalPage, with null passed before buyOrderId.
            CrmSaleCodeRes res = api.getWechatQrWithMarketing(passport, resource, resourceIds, ruleType,
                    terminalType, terminalPage, secondCategory, null, buyOrderId).execute().body();
            // RxJava 2 treats a null from fromCallable as an error. A null body therefore becomes
            // an empty response, which then fails the usable-code test instead of raising an
            // error.
            return res == null ? new CrmSaleCodeRes() : res;
        });
    }
}
