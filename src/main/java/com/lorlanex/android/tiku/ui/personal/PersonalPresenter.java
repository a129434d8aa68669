/*
 * Each request is added to the base presenter's composite subscription, runs on the IO scheduler
 * and reports back on the main thread. Results reach the view only while isActive() returns true.
 * A server reply that is not successful is turned into its exception and passed to the same
 * failure callback that a network error uses. refreshCourseProgress and loadCheckInReward do
 * nothing.
 */
package com.lorlanex.android.tiku.ui.personal;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.IntegrationServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * Loads the "me" page's figures: the user's credits and the count of unused coupons. The first
 * commit names no request for the unpaid orders, the course progress or the check-in reward, so
 * those stay as the page shows them.
 */
public class PersonalPresenter extends BasePresenter<PersonalContract.CourseView>
        implements PersonalContract.CoursePresenter {

    /** UserCouponListFragment.TYPE_UNUSED */
    private static final int COUPON_UNUSED = 1;

    @Override
    public void refreshMyCourses() {
        // Asks for coupons of the unused type, with the arguments 0 and 1 and the session token.
        // On success the view gets the whole coupon list bean.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServerApi()
                .getUserCoupons(COUPON_UNUSED, 0, 1, UserSession.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful()) {
                        getMvpView().onGetUserCouponSuccess(res.data);
                    } else {
                        getMvpView().onGetUnusedCouponFailure(res.getHqException());
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onGetUnusedCouponFailure(e);
                    }
                }));
    }

    @Override
    public void refreshCourseProgress() {
    }

    @Override
    public void loadCheckInReward() {
    }

    @Override
    public void loadUserIntegration(String passport, boolean isUpdate) {
        // The boolean travels as 1 or 0 beside the passport.
        getCompositeSubscription().add(IntegrationServiceFactory.getInstance().getIntegrationApi()
                .getUserCredit(passport, isUpdate ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    // Unlike the coupon call, a successful reply that carries no data also counts
                    // as a failure. In that case the view gets the reply's exception.
                    if (res.isSuccessful() && res.data != null) {
                        getMvpView().onGetUserIntegrationSuccess(res.data);
                    } else {
                        getMvpView().onGetUserIntegrationFailure(res.getHqException());
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onGetUserIntegrationFailure(e);
                    }
                }));
    }
}
