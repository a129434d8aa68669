/*
 * MVP contract for the member home screen, which handles two results: the member detail model and
 * the goods groups used for the member introduction. Each result has its own success and error
 * callback on the view, so the view can handle a failure of one request on its own.
 */
package com.zaltenex.newclass.member.presenter;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.member.data.entity.MemberDetailModel;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MemberHomeContract {

    interface MemberHomePresenter extends MvpPresenter2<MemberHomeView> {

        void setLoading(boolean currentLoading);

        /**
         * 会员介绍所需套餐信息
         *
         * @param passport
         */
        void requestMemberIntention(@Nullable String passport);
    }

    interface MemberHomeView extends MvpView {
        void showMemberDetail(@NotNull MemberDetailModel model);

        void onDetailError(@NotNull Throwable e);

        void showGoodsGroups(@NotNull List<GoodsGroupListBean> goodsGroups);

        void onIntentionError(@NotNull Throwable e);
    }

}
