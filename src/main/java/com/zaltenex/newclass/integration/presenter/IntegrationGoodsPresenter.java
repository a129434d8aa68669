/*
 * Drives a credit-goods screen: each public method starts one request chain against the credit or
 * edu server APIs and routes the outcome to IntegrationGoodsView. The detail load expands the
 * exchange-detail response with schedule, comment and related-goods requests and merges them into
 * one IntegrationGoodsDetailInfoModel. Exchange and detail loads toggle the view's loading state.
 * Multi-spec and credit loads only report successful data and log failures. The view passed once
 * to the constructor is used by every chain, starting with getCompositeDisposable().
 */
package com.zaltenex.newclass.integration.presenter;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.integration.CreditApi;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.IntegrationGoodsMultiSpecBean;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.integration.response.IntegrationCourseDetailBeanRes;
import com.velrono.data.server.integration.response.IntegrationGoodsMultiSpecRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.zaltenex.newclass.integration.entity.IntegrationGoodsDetailInfoModel;
import com.zaltenex.newclass.mall.base.BaseMallView;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.yy.android.educommon.log.Logger;

import session.UserSession;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.e_2;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IntegrationGoodsPresenter {
    /**
     * Set only by the constructor. It must be non-null whenever exchangeCredit, loadMultiSpec or
     * loadUserCredit run, since they use it unchecked; only loadGoodsDetail's callbacks tolerate a
     * null view.
     */
    public IntegrationGoodsView view;
    public IntegrationGoodsPresenter(IntegrationGoodsView view) {
        this.view = view;
    }

    /**
     * Asks the credit API to exchange goodsId for the session user. A successful response calls
     * onExchangeSuccess, and any other response shows a message.
     */
    public void exchangeCredit(long goodsId) {
        CreditApi creditApi = IntegrationServiceFactory.getInstance().getCreditApi();
        String userId = UserSession.getAccount().getUid();
        view.getCompositeDisposable().c(creditApi.exchange(userId, goodsId)
                .I5(Schedulers.d())
                .Y1(new ThrowingConsumer<Disposable>() {
                    // Shows loading here; hiding happens only in onError or onComplete, so the
                    // indicator is still up while onNext reports the result.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .I5(AndroidSchedulers.c())
                .a4(AndroidSchedulers.c())
                .J5(new e_2<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes) {
                        if (baseRes.isSuccessful()) {
                            view.onExchangeSuccess();
                        } else {
                            // Prefers the status block's msg and falls back to getMessage() only
                            // when mStatus is null.
                            if (baseRes.mStatus != null) {
                                view.showMessage(baseRes.mStatus.msg);
                            }else {
                                view.showMessage(baseRes.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and loading is hidden, but no message reaches the
                        // user.
                        Logger.error(this, e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                }));


    }

    /**
     * Fetches the exchange detail for goodsId and enriches it with schedule, comments and related
     * goods before the view sees it. A null detail or an error ends in showEmpty.
     */
    public void loadGoodsDetail(long goodsId) {
        EduServerApi eduServerApi = DataApiFactory.getInstance().getServerApi();
        CreditApi creditApi = IntegrationServiceFactory.getInstance().getCreditApi();
        String uid = UserSession.getAccount().getUid();
        view.getCompositeDisposable()
                .c(creditApi.getExchangeDetail(uid, goodsId)
                .k2(new ThrowingFunction<IntegrationCourseDetailBeanRes, Observable<IntegrationGoodsDetailInfoModel>>() {
                 // Builds the combined model. The three follow-up requests return their responses
                 // directly, run one after another inside this function, and are all keyed by
                 // goodsGroup.id.
                 @Override
                 public Observable<IntegrationGoodsDetailInfoModel> apply(IntegrationCourseDetailBeanRes integrationCourseDetailBeanRes) throws Exception {
                     IntegrationGoodsDetailInfoModel integrationGoodsDetailInfoModel = new IntegrationGoodsDetailInfoModel();
                     integrationGoodsDetailInfoModel.integrationGoodsDetail = integrationCourseDetailBeanRes.data;
                     if (integrationGoodsDetailInfoModel.integrationGoodsDetail != null) {
                         // goodsGroup is used without a null check, so it must be set whenever the
                         // detail data is present.
                         GoodsGroupDetailBean goodsGroups = integrationGoodsDetailInfoModel.integrationGoodsDetail.goodsGroup;
                         // 课程安排
                         GoodsGroupProductListRes productListRes = eduServerApi.getGoodsGroupProductListSync(goodsGroups.id, UserSession.getAccount().getUid());
                         // 课程评论
                         GoodsEvaluateListRes evaluateListRes = eduServerApi.getGoodsEvaluateListSync(goodsGroups.id, 0, 6);
                         // 赠品信息
                         GoodsRelativeRes goodsRelativeRes = eduServerApi.getGoodsRelative(UserSession.getAccount().getUid(), goodsGroups.id, false, 0);

                         //处理详情表格和文字信息
                         if (!TextUtils.isEmpty(goodsGroups.content)) {
                             // contentHtml is derived only from non-empty content; otherwise it
                             // keeps whatever value the bean already held.
                             goodsGroups.contentHtml = NetSpeedFormatter.formatHtml(goodsGroups.content);
                         }
                         if (productListRes != null) {
                             integrationGoodsDetailInfoModel.goodsScheduleList = productListRes.data;
                             // Fills each schedule item's categoryName by looking up its
                             // categoryId in the app service, so the view can show names instead
                             // of ids.
                             if (integrationGoodsDetailInfoModel.goodsScheduleList != null && integrationGoodsDetailInfoModel.goodsScheduleList.size() > 0) {
                                 for (int i = 0; i < integrationGoodsDetailInfoModel.goodsScheduleList.size(); i++) {
                                     GoodsGroupProductList bean = integrationGoodsDetailInfoModel.goodsScheduleList.get(i);
                                     bean.categoryName = UserSession.getAppService().getCategoryName(bean.categoryId);
                                 }
                             }
                         }
                         if (evaluateListRes != null) {
                             integrationGoodsDetailInfoModel.commentListBean = evaluateListRes.data;
                         }
                         // Service, gift, recommend and coupon lists are copied only when both the
                         // response and its data exist; otherwise those model fields keep their
                         // initial values.
                         if (goodsRelativeRes != null && goodsRelativeRes.data != null) {
                             integrationGoodsDetailInfoModel.serviceList = goodsRelativeRes.data.serviceList;
                             integrationGoodsDetailInfoModel.giftList = goodsRelativeRes.data.giftList;
                             //获取推荐的课程分类
                             if (goodsRelativeRes.data.recommendList != null)
                             for (GoodsGroupListBean bean : goodsRelativeRes.data.recommendList) {
                                 // Recommended goods get their second-category name resolved the
                                 // same way before the list is stored. A null recommend list is
                                 // stored as it is.
                                 bean.setSecondCategoryName(UserSession.getAppService().getCategoryName(bean.getSecondCategory()));
                             }
                             integrationGoodsDetailInfoModel.recommendGoodsList = goodsRelativeRes.data.recommendList;
                             integrationGoodsDetailInfoModel.couponList = goodsRelativeRes.data.couponList;
                         }
                     }
                     return Observable.l3(integrationGoodsDetailInfoModel);
                 }
             }).I5(Schedulers.d())
                .Y1(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Null checks here and below let the chain finish without effect when no
                        // view is attached.
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .I5(AndroidSchedulers.c())
                .a4(AndroidSchedulers.c())
                .J5(new e_2<IntegrationGoodsDetailInfoModel>() {
                    @Override
                    public void onNext(IntegrationGoodsDetailInfoModel detailBeanRes) {
                        if (view != null) {
                            // A response without detail data still completes normally, but it
                            // shows the empty state instead of the detail.
                            if (detailBeanRes.integrationGoodsDetail != null) {
                                view.showGoodsDetail(detailBeanRes);
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure reaching this callback hides loading and shows the empty
                        // state rather than a partial detail.
                        Logger.error("", e);
                        if (view != null) {
                            view.hideLoading();
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                })
        );
    }

    /**
     * Loads the spec variants of goodsId. Only a successful response reaches showMultiSpec, and no
     * loading state is shown.
     */
    public void loadMultiSpec(long goodsId) {
        CreditApi creditApi = IntegrationServiceFactory.getInstance().getCreditApi();
        view.getCompositeDisposable().c(creditApi.getGroupGoods(goodsId)
        .I5(Schedulers.d())
        .a4(AndroidSchedulers.c())
        .J5(new e_2<IntegrationGoodsMultiSpecRes>() {
            @Override
            public void onNext(IntegrationGoodsMultiSpecRes res) {
                if (res.isSuccessful()) {
                    view.showMultiSpec(res.data);
                }
            }

            // Failures are only logged and leave the view unchanged, the same as in
            // loadUserCredit.
            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Fetches the session user's credit, passing 0 as the second argument, and sends successful
     * data to showUserCredit. Unsuccessful responses are ignored, and errors are only logged.
     */
    public void loadUserCredit() {
        view.getCompositeDisposable().c(IntegrationServiceFactory.getInstance().getUserCreditApi()
        .getUserCredit(UserSession.getAccount().getUid(), 0)
        .I5(Schedulers.d())
        .a4(AndroidSchedulers.c())
        .J5(new e_2<IntegrationUserCreditRes>() {
            @Override
            public void onNext(IntegrationUserCreditRes res) {
                if (res.isSuccessful()) {
                    view.showUserCredit(res.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Callbacks this presenter invokes. Loading, hiding and the composite disposable come through
     * BaseMallView.
     */
    public interface IntegrationGoodsView extends BaseMallView {
        /**
         * 显示商品详情，包括商品基本信息，赠品信息等等
         */
        void showGoodsDetail(IntegrationGoodsDetailInfoModel detailBeanRes);
        void showEmpty();
        void showMultiSpec(List<IntegrationGoodsMultiSpecBean> data);
        /**
         * Receives the server's failure text from exchangeCredit.
         */
        void showMessage(String message);
        void showUserCredit(UserIntegration integration);
        /**
         * Called only after the exchange response reports success.
         */
        void onExchangeSuccess();
    }

}
