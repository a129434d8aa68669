/*
 * Sends the order confirmation page's requests and hands each answer to one OrderView callback.
 * Every request goes through run, which does the network call on an io thread, answers on the main
 * thread, drops the answer once the page is inactive and sends an unsuccessful answer down the
 * failure path. The cart-changing calls first update the GoodsBean they were given and tell its
 * ProxySignCallback, then the page, so the row's state is already set when onCheckChanged or
 * onItemChecked arrives. The three order calls use one createOrder endpoint and differ only in the
 * group-buy arguments they pass.
 */
package com.zaltenex.newclass.order.presenter;

import com.google.gson.Gson;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.mall.response.CommonDataRes;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean;
import com.zaltenex.newclass.pay.data.entity.OrderUploadGoodsInfo;
import com.zaltenex.newclass.pay.data.repository.PayApi;
import com.zaltenex.newclass.pay.data.repository.PayRepository;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import ordermodule.ProxySignCallback;

/**
 * The order confirmation page's requests: the cart, its prices, the coupons and default address,
 * the goods added to or taken out of the cart with their registration forms, and the new order
 * (also one that opens or joins a group buy). Each answer reaches the page only while it is active.
 */
public class OrderConfirmPresenter extends BasePresenter<OrderConfirmContract.OrderView> {

    /**
     * Fetched from the PayRepository singleton on each request rather than kept in a field, so
     * every call uses the API the repository holds at that moment.
     */
    private PayApi api() {
        return PayRepository.getInstance().getApi();
    }

    /** Runs the request; a failed answer (status not 0) goes to onFailure with its message. */
    private <T extends BaseRes> void run(Observable<T> request, Consumer<T> onSuccess, Consumer<Throwable> onFailure) {
        // Added to the presenter's composite subscription. Subscribing on io keeps the network
        // call off the main thread, and observing on the main thread lets the callbacks touch
        // views.
        getCompositeSubscription().add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<T>() {
                    @Override
                    public void onNext(T res) {
                        // An answer that arrives after the page went inactive reaches neither
                        // callback, so neither a result nor an error reaches the page.
                        if (!isActive()) {
                            return;
                        }
                        // Consumer.accept declares a checked Exception, so anything a callback
                        // throws is rethrown here as a RuntimeException rather than swallowed.
                        try {
                            if (res.isSuccessful()) {
                                onSuccess.accept(res);
                            } else {
                                // An answer whose status is not successful reaches the same
                                // failure consumer as a transport error, carrying the answer's own
                                // exception, so each caller handles both alike.
                                onFailure.accept(res.getHqException());
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same activity check as onNext: a network error after the page left
                        // is ignored.
                        if (isActive()) {
                            try {
                                onFailure.accept(e);
                            } catch (Exception ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }

                    // Each request emits a single answer, which onNext has already handled, so
                    // there is nothing left to do.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void getCartGroupInfo(String token, int groupId, String goodsId, LiveReferParams liveReferParams) {
        // groupId and goodsId pick the cart. A failure goes to onGoodsFailed, where the page
        // offers to load the cart again.
        run(api().getCartGroupInfo(token, groupId, goodsId), res -> getMvpView().showCartGroup(res.data),
                e -> getMvpView().onGoodsFailed(e));
    }

    /** A cart of goods each with its count (goodsList: [[goodsId, count], ...] as JSON), e.g. books from a live. */
    public void requestOrderInfoByGoodsList(String token, String goodsList, int groupId, LiveReferParams liveReferParams) {
        run(api().getCartGroupInfoByGoodsList(token, groupId, goodsList), res -> getMvpView().showCartGroup(res.data),
                e -> getMvpView().onGoodsFailed(e));
    }

    /**
     * Prices the chosen cart lines (cartIds) with the address and coupon applied; extra is passed
     * through unchanged.
     */
    public void getCartGroupPrice(String token, long addressId, String couponCode, String cartIds, int groupId, String extra) {
        run(api().getCartGroupPrice(token, addressId, couponCode, cartIds, groupId, extra),
                res -> getMvpView().showCartPrice(res.data), e -> getMvpView().onCartLoadFailed(e));
    }

    /**
     * Lists the coupons usable for the comma-joined goodsIds at the given price.
     */
    public void getCouponList(String token, double price, String goodsIds) {
        run(api().getOrderCouponList(token, price, goodsIds),
                res -> getMvpView().showCouponList(res.data), e -> getMvpView().onRequestFailed(e));
    }

    /** The user's default address (status 1), else onNoDefaultAddress. */
    public void getDefaultAddress(String token) {
        // The addresses come from the general server API, not PayApi.
        run(DataApiFactory.getInstance().getServerApi().getUserAddresses(token), res -> {
            if (res.data != null) {
                // The first address with status 1 wins and later ones are not looked at; for
                // statuses [0, 1, 1], the second address is shown.
                for (UserAddressDetailBean address : res.data) {
                    if (address.status == 1) {
                        getMvpView().showDefaultAddress(address);
                        return;
                    }
                }
            }
            // Reached when the list is null, empty or has no entry with status 1.
            getMvpView().onNoDefaultAddress();
        }, e -> getMvpView().onGetAddressFailure(e));
    }

    public void createOrder(String token, int groupId, String cartIds, double balance, String couponCode, long addressId,
                            long roomId, String source, LiveReferParams liveReferParams, boolean protocolRequired,
                            List<OrderUploadGoodsInfo> goodsList, Integer proxySign, String memberGoodsIds,
                            int credit, String remark) {
        // The loading shown here is dismissed in both outcomes below, before the page is told the
        // result.
        getMvpView().showLoading();
        // A null or empty goods list is sent as null, not as an empty JSON array; otherwise it
        // goes as a Gson JSON array. The two trailing zeros are the group-buy id and activity id,
        // so a plain order neither joins nor opens a group buy.
        run(api().createOrder(token, groupId, cartIds, balance, couponCode, addressId, roomId, source, protocolRequired,
                goodsList == null || goodsList.isEmpty() ? null : new Gson().toJson(goodsList), proxySign, memberGoodsIds,
                credit, remark, 0, 0), res -> {
            getMvpView().dismissLoading();
            getMvpView().onOrderCreated(res.data);
        }, e -> {
            getMvpView().dismissLoading();
            getMvpView().onRetrieveFailed(e);
        });
    }

    /** Joins the group buy groupBuyId with the cart's goods. */
    public void createJoinPintuanOrder(String token, int groupId, String cartIds, double balance, String couponCode,
                                       long addressId, long groupBuyId, long roomId, String source,
                                       LiveReferParams liveReferParams, boolean protocolRequired) {
        getMvpView().showLoading();
        // Only the group-buy id (second to last) is set; the goods list, proxySign, member goods
        // and remark are null and credit is 0. A failure goes to onPintuanCheckFailed with no
        // check info.
        run(api().createOrder(token, groupId, cartIds, balance, couponCode, addressId, roomId, source, protocolRequired,
                null, null, null, 0, null, groupBuyId, 0), res -> {
            getMvpView().dismissLoading();
            getMvpView().onOrderCreated(res.data);
        }, e -> {
            getMvpView().dismissLoading();
            getMvpView().onPintuanCheckFailed(e, null);
        });
    }

    /** Opens a new group buy of the activity with the cart's goods. */
    public void createNewPintuanOrder(String token, String goodsId, int groupId, int activityId, String cartIds,
                                      double balance, String couponCode, long addressId, long roomId, String source,
                                      LiveReferParams liveReferParams) {
        getMvpView().showLoading();
        // Only the activity id (last) is set, and protocolRequired is always false here. A failure
        // goes to onOrderFailed rather than onRetrieveFailed.
        run(api().createOrder(token, groupId, cartIds, balance, couponCode, addressId, roomId, source, false,
                null, null, null, 0, null, 0, activityId), res -> {
            getMvpView().dismissLoading();
            getMvpView().onOrderCreated(res.data);
        }, e -> {
            getMvpView().dismissLoading();
            getMvpView().onOrderFailed(e);
        });
    }

    /** Adds a pair goods or a registration service to the cart of the goods it belongs to. */
    public void addCartDetail(String token, GoodsBean goodsBean, ProxySignCallback callback) {
        // On success the bean is marked bought and its row's callback hears before the page, so
        // onCheckChanged sees the updated bean.
        run(api().addCartDetail(token, goodsBean.cartId, goodsBean.id), res -> {
            goodsBean.setIsBuy(true);
            callback.onGoodsSelected();
            getMvpView().onCheckChanged(callback, goodsBean.id, true);
        }, e -> {
            // The failure callback depends on the kind of goods: a registration service goes to
            // onPayFailed, a pair goods to onCreateOrderFailed, both with isCheck true.
            if (goodsBean.isSignProxyServiceGoods()) {
                getMvpView().onPayFailed(e, callback, true, goodsBean.id);
            } else {
                getMvpView().onCreateOrderFailed(e, callback, true, goodsBean.id);
            }
        });
    }

    /**
     * Takes a goods out of the cart; with deleteSign also its saved registration form. isModify
     * tells the row whether the form is kept to be changed.
     */
    public void deleteCartDetail(String token, GoodsBean goodsBean, boolean isModify, boolean deleteSign,
                                 ProxySignCallback callback) {
        // On failure the page gets the bean's current form flag. The success branch did not run,
        // so the flag still says whether a saved form is attached.
        run(api().deleteCartDetail(token, goodsBean.cartId, goodsBean.id, deleteSign), res -> {
            goodsBean.setIsBuy(false);
            // The form is marked unsubmitted only when it was deleted too; otherwise the saved
            // form stays on the bean.
            if (deleteSign) {
                goodsBean.isProxySignMessageSubmit = false;
            }
            callback.onGoodsUnselected(isModify);
            getMvpView().onCheckChanged(callback, goodsBean.id, false);
        }, e -> getMvpView().onSubmitFailed(e, callback, false, goodsBean.id, goodsBean.isProxySignMessageSubmit));
    }

    /** The areas and exam dates of a registration service. */
    public void getProxySignData(GoodsBean goodsBean) {
        // The action passed on is always 0. A failure reports the goods id in the position slot of
        // onPriceFailed.
        run(api().getProxySignData(goodsBean.id),
                (CommonDataRes<List<com.zaltenex.newclass.pay.data.entity.ApplyDataBean>> res) ->
                        getMvpView().updateCartSummary(goodsBean.id, 0, res.data),
                e -> getMvpView().onPriceFailed(e, goodsBean.id));
    }

    /**
     * Saves the registration form on the cart's service, in the order the form hands its values on
     * (ProxySignView.SaveProxySignListener.onSave).
     */
    public void saveProxySignInfo(String token, GoodsBean goodsBean, String username, String telephone, String email,
                                  String price, String province, String city, String examDate,
                                  int areaId, int subAreaId, int applyId, boolean isSubmit,
                                  ProxySignCallback callback) {
        // On success the bean's form is marked submitted before the callback and then the page
        // (onItemChecked with the goods id) are told. On failure the callback hears false and the
        // message is toasted, with no page callback.
        run(api().saveProxySignInfo(token, goodsBean.cartId, goodsBean.id, username, telephone, email, price,
                province, city, examDate, areaId, subAreaId, applyId), res -> {
            goodsBean.isProxySignMessageSubmit = true;
            callback.onSaveResult(true);
            getMvpView().onItemChecked(callback, goodsBean.id);
        }, e -> {
            callback.onSaveResult(false);
            getMvpView().showToast(e.getMessage());
        });
    }
}
