/*
 * Pairs the personal page's view callbacks with the presenter's requests. Each load the presenter
 * runs reports back through a matching success or failure callback on the view. MvpPresenter2
 * binds the presenter to that view type.
 */
package com.lorlanex.android.tiku.ui.personal;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.velrono.data.server.integration.entity.UserIntegration;

/** The "me" page's own figures: credits, unused coupons, unpaid orders and the check-in reward. */
public interface PersonalContract {

    interface CourseView extends MvpView {
        void onCheckInRewardLoaded(long coins);

        void onGetUserIntegrationSuccess(UserIntegration userIntegration);

        void onGetUserIntegrationFailure(Throwable e);

        void onGetUserCouponSuccess(TypeUserCouponBeanList typeUserCouponBeanList);

        void onGetUnusedCouponFailure(Throwable e);

        void onGetUnpayOrderCountSuccess(int count);

        void onGetUnpayOrderCountFailure(Throwable e);
    }

    interface CoursePresenter extends MvpPresenter2<CourseView> {
        void refreshMyCourses();

        void refreshCourseProgress();

        void loadCheckInReward();

        /**
         * The presenter sends isUpdate with the credit request as 1 or 0.
         */
        void loadUserIntegration(String passport, boolean isUpdate);
    }
}
