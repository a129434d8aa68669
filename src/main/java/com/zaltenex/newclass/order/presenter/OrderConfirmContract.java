package com.zaltenex.newclass.order.presenter;

import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.zaltenex.newclass.pay.data.entity.CartGroupPrice;
import com.zaltenex.newclass.pay.data.response.CreateOrderRes;

import java.util.List;

import ordermodule.ProxySignCallback;

/**
 * The order confirmation page and {@link OrderConfirmPresenter}: the cart, its prices, coupons and
 * address, the pair goods and registration services changed in the cart, and the new order. A
 * goods row is named by its goods id where a callback names a position.
 */
public interface OrderConfirmContract {

    interface OrderView extends MvpView {

        void showCartGroup(CartGroupInfo cartGroupInfo);

        /** The cart failed to load; the page offers to load it again. */
        void onGoodsFailed(Throwable e);

        void showCartPrice(CartGroupPrice cartGroupPrice);

        void onCartLoadFailed(Throwable e);

        void showCouponList(GoodsCouponListRes.CouponListData couponListData);

        void onRequestFailed(Throwable e);

        void showDefaultAddress(UserAddressDetailBean addressDetailBean);

        void onNoDefaultAddress();

        void onGetAddressFailure(Throwable throwable);

        void onOrderCreated(CreateOrderRes.CreateOrderDataBean dataBean);

        /** Creating an order failed. */
        void onRetrieveFailed(Throwable e);

        /** Opening a new group buy failed. */
        void onOrderFailed(Throwable e);

        /** Joining a group buy failed: the group is full or closed. */
        void onPintuanCheckFailed(Throwable e, GoodsPintuanCheckInfo goodsPintuanCheckInfo);

        /** A goods was added to or taken out of the cart. */
        void onCheckChanged(ProxySignCallback callback, int goodsId, boolean isCheck);

        /** Adding a registration service to the cart failed. */
        void onPayFailed(Throwable e, ProxySignCallback callback, boolean isCheck, int goodsId);

        /** Adding a pair goods to the cart failed. */
        void onCreateOrderFailed(Throwable e, ProxySignCallback callback, boolean isCheck, int goodsId);

        /** Taking a goods out of the cart failed. */
        void onSubmitFailed(Throwable e, ProxySignCallback callback, boolean isCheck, int goodsId, boolean isSubmit);

        /** A registration form was saved. */
        void onItemChecked(ProxySignCallback callback, int position);

        /** A saved registration form was taken off the cart. */
        void onItemSelected(ProxySignCallback callback, int position);

        /** The areas and exam dates of a registration service came. */
        void updateCartSummary(int goodsId, int action, List<ApplyDataBean> applyDataBeanList);

        void onPriceFailed(Throwable e, int position);

        void showToast(String msg);

        void dismissLoading();
    }
}
