/*
 * MVP contract for the member detail screen: the presenter is bound to a MemberDetailView and
 * reports back through showMemberDetail with the loaded model or onError with the failure.
 */
package com.zaltenex.newclass.member.presenter;

import com.zaltenex.newclass.member.data.entity.MemberDetailModel;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface MemberDetailContract {

    interface MemberDetailPresenter extends MvpPresenter2<MemberDetailView> {

        void setLoading(boolean currentLoading);
    }

    interface MemberDetailView extends MvpView {
        void showMemberDetail(@NotNull MemberDetailModel model);

        void onError(@NotNull Throwable e);
    }

}
