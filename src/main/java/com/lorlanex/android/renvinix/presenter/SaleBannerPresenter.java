package com.lorlanex.android.renvinix.presenter;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.velrono.data.courseschedule.CourseScheduleService;
import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the WeChat official account's QR code that a page (its module code) offers for the exam; a
 * failure leaves the page without it.
 */
public class SaleBannerPresenter extends BasePresenter<SaleInfoContract.SaleInfoView> {

    private final CourseScheduleService service;

    public SaleBannerPresenter(CourseScheduleService service) {
        this.service = service;
    }

    public void loadSaleBanner(String positionCode, int secondCategory, int type, String clientInfo) {
        getCompositeSubscription().add(service.getRenviNixQrcodeInfo(positionCode, secondCategory, type, clientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (isActive()) {
                        getMvpView().onGetWechatAccountSuccess(res.isSuccessful() ? res.data : null);
                    }
                }, e -> Logger.e(this, "loadSaleBanner " + positionCode, e)));
    }
}
