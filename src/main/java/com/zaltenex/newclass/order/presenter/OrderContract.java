/*
 * Declares the order screen's view and presenter pair. OrderView extends the shared
 * OrderConfirmContract view and adds callbacks for cart contents, prices, coupons, created orders,
 * group-buy checks and their failures. Several default methods forward the shared contract's
 * callbacks to this view's own handlers, so an implementation writes each handler once.
 * OrderPresenter, typed to any OrderView, offers the matching requests: price queries, coupon
 * queries, checkout, removal and several ways to create an order.
 */
package com.zaltenex.newclass.order.presenter;

import androidx.annotation.Nullable;

import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.zaltenex.newclass.pay.data.entity.CartGroupPrice;
import com.zaltenex.newclass.pay.data.entity.OrderUploadGoodsInfo;
import com.zaltenex.newclass.pay.data.response.CreateOrderRes;

import java.util.List;

/**
 * Contract between the order screen and its presenter for cart, pricing, coupons, order creation
 * and group-buy checks. The screen is one of {@link OrderConfirmPresenter}'s views; the presenter's
 * callbacks that this screen names otherwise are handed on to its own.
 */
public interface OrderContract {

    /**
     * Abstract methods here must be implemented. The defaults only reroute calls, and an override
     * replaces that routing.
     */
    interface OrderView extends OrderConfirmContract.OrderView {

        /**
         * 显示购物车信息
         */
        void showCartGroup(CartGroupInfo cartGroupInfo);

        /**
         * 购物车加载失败
         */
        void onCartLoadFailed(Throwable throwable);

        void onItemChecked(ordermodule.ProxySignCallback item, int position);

        void onCheckChanged(ordermodule.ProxySignCallback callback, int goodsId, boolean isCheck);

        /**
         * Cart Group价格信息
         */
        void showCartPrice(CartGroupPrice cartGroupPrice);

        /**
         * The position is passed into the goodsId slot of onGetProxySignDataFailure, so
         * onPriceFailed(e, 2) arrives there as onGetProxySignDataFailure(e, 2).
         */
        default void onPriceFailed(Throwable throwable, int position) {
            onGetProxySignDataFailure(throwable, position);
        }

        void onItemSelected(ordermodule.ProxySignCallback item, int position);

        void onOrderCreated(CreateOrderRes.CreateOrderDataBean orderDataBean);

        void onOrderFailed(Throwable throwable);

        /**
         * The pay, create-order and submit failures all pass back the item, whether it was being
         * added and its goods id, so the screen can react to that item.
         */
        void onPayFailed(Throwable throwable, ordermodule.ProxySignCallback callback, boolean isCheck, int goodsId);

        /**
         * Passes the same throwable and group-buy info on, so one handler serves both the shared
         * name and this one.
         */
        default void onPintuanCheckFailed(Throwable throwable, GoodsPintuanCheckInfo item) {
            onPintuanCheckFailure(throwable, item);
        }

        void onCreateOrderFailed(Throwable throwable, ordermodule.ProxySignCallback callback, boolean isCheck, int goodsId);

        void showCouponList(GoodsCouponListRes.CouponListData couponListData);

        void onRequestFailed(Throwable throwable);

        void onGoodsFailed(Throwable throwable);

        /**
         * Same shape as the other order failures, plus whether the goods' registration form was
         * submitted.
         */
        void onSubmitFailed(Throwable throwable, ordermodule.ProxySignCallback callback, boolean isCheck, int goodsId, boolean isSubmit);

        /**
         * 重新加载购物车了
         *
         * @param goodsId           the goods whose registration data came
         * @param applyDataBeanList its areas and exam dates
         */
        void updateCartSummary(int goodsId, int action, List<ApplyDataBean> applyDataBeanList);

        void onRetrieveFailed(Throwable throwable);

        void showToast(String msg);

        void showLoading();

        void dismissLoading();

        void hideLoading();

        void onPriceRequestFailure(Throwable e);

        void onGetProxySignDataFailure(Throwable e, int goodsId);

        void onPintuanCheckFailure(Throwable e, GoodsPintuanCheckInfo info);

        void onGetAddressDetailSuccess(com.velrono.data.server.entity.UserAddressDetailBean address);

        void onOrderInfoLoaded(com.zaltenex.newclass.pay.data.entity.OrderInfo orderInfo);

        /**
         * A default address from the shared contract is handled by the same method as a fetched
         * address detail.
         */
        @Override
        default void showDefaultAddress(com.velrono.data.server.entity.UserAddressDetailBean address) {
            onGetAddressDetailSuccess(address);
        }

        /**
         * Having no default address does nothing unless an implementation overrides it.
         */
        @Override
        default void onNoDefaultAddress() {
        }

        /**
         * Address errors reuse the price-failure handler, so both show the same failure behaviour
         * unless overridden.
         */
        @Override
        default void onGetAddressFailure(Throwable e) {
            onPriceRequestFailure(e);
        }
    }

    /**
     * Binding V to OrderView lets a presenter work with a narrower view type while still reaching
     * every callback above.
     */
    interface OrderPresenter<V extends OrderView> extends com.lorlanex.android.platform.mvp.MvpPresenter2<V> {
        /**
         * The callback cb is the item handle that the pay, create-order and submit failures hand
         * back to the view.
         */
        void submitOrder(String agentId, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean item, String studentDate, String finalBalance, String groupId, String goodsId, String payType, String source, String channel, int applyType, int index, int indexOfSecond, boolean isLiveType, ordermodule.ProxySignCallback cb);

        void checkoutCartGoods(String goodsId, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean item, boolean forceAll, boolean releaseSelectCancel, ordermodule.ProxySignCallback cb);

        /**
         * cb is marked Nullable, so a coupon may be applied without an item callback.
         */
        void applyCoupon(String agentId, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean item, @Nullable ordermodule.ProxySignCallback cb);

        /**
         * queryGoodsPrice and createOrder take the same agent, index, IP and live-referral
         * arguments.
         */
        void queryGoodsPrice(String agentId, String ipAddress, int index, LiveReferParams liveReferParams);

        void removeGoods(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean);

        void queryCoupon(String groupId, double orderPrice, String activityId);

        void createOrder(String agentId, int index, String ipAddress, com.velrono.data.server.goodsdetail.entity.LiveReferParams liveReferParams);

        /**
         * This is the fullest create-order variant. payType is a boxed Integer, so it can be null,
         * unlike the int parameters.
         */
        void createOrderWithParams(String agentId, int index, String ipAddress, double payAmount, String activityId, long priceId, long discountId,
                                   String productId, com.velrono.data.server.goodsdetail.entity.LiveReferParams liveReferParams, boolean select,
                                   List<OrderUploadGoodsInfo> list, Integer payType, String platform, int target, String curOrderGoodsId);

        // 提交拼团订单
        void createPintuanOrder(String agentId, String ipAddress, int index, int limitTime, String id, double pintuanPrice, String name, long priceId, long discountId, String phone, com.velrono.data.server.goodsdetail.entity.LiveReferParams liveReferParams);
        // 单商品下单
        void createSingleOrder(String agentId, int index, String ipAddress, double payAmount, String activityId, long discountId, long priceId, long productId, String phone, com.velrono.data.server.goodsdetail.entity.LiveReferParams liveReferParams, boolean islive);
        // 检查拼团状态
        void checkPintuan(String agentId, long storeId, String curOrderGoodsId, String ipAddress, long pintuanId, String groupId);
    }
}
