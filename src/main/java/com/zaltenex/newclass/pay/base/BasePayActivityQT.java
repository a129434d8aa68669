package com.zaltenex.newclass.pay.base;

import android.os.Bundle;

import com.lorlanex.android.platform.utils.ToastUtils2;
import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.PayUrlRes;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.pay.data.entity.PayMethodInfo;
import com.zaltenex.newclass.pay.data.response.OrderInfoRes;
import com.zaltenex.newclass.pay.presenter.PayOrderContract;
import com.zaltenex.newclass.pay.presenter.PayPresenter;
import com.zaltenex.newclass.pay.widget.PayTypeLayoutQT;

import java.util.ArrayList;
import java.util.List;

import app.navigation2.PageNavigator;
import de.greenrobot.event.EventBus;
import events.EventMessage;
import events.EventType;
import events.PayStatusEvent;
import paymodel.PayTypeConfigContainer;
import session.UserSession;

/**
 * Base of the pages that create an order and pay it at once: the pay types on offer, the chosen
 * channel's parameters asked for the order, then the order's state asked again. The pay apps the
 * parameters are for are not here, so an order stays as the server holds it: unpaid, and the page
 * hands on to the order's pay page (openPayResult); a paid one goes to the success page.
 */
public abstract class BasePayActivityQT extends OrderBaseActivity implements PayOrderContract.PayOrderView {

    protected PayPresenter payPresenter;
    protected PayTypeLayoutQT payTypeLayout;
    protected boolean usePayTypeLayout;
    protected String payType;
    protected long orderId;
    protected String orderCode;
    protected double orderAmount;
    protected String payResultCode = "";
    protected String payResultMessage = "";
    /** The order is for a member (VIP) course; the pay pages are told. */
    protected boolean paySource;
    protected boolean physicalGoods;
    protected String goodsName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (payPresenter != null) {
            payPresenter.onDetach();
        }
        super.onDestroy();
    }

    public void onEventMainThread(EventMessage msg) {
    }

    /** The server's pay channels for the order, shown after the page's own pay types. */
    protected List<PayMethodInfo> getPaymentItems(PayTypeConfigContainer config) {
        List<PayMethodInfo> items = new ArrayList<>();
        if (config != null && config.payMethodList != null) {
            items.addAll(config.payMethodList);
        }
        return items;
    }

    protected void onPayFinished(String result) {
        payResultCode = result;
    }

    /**
     * Tells the screens that wait for a purchase (what the user owns, the goods detail, the equity
     * card) that an order is paid; groupId is the goods group bought, 0 where the page has none.
     */
    public static void postPaid(int groupId) {
        EventBus.getDefault().post(new PayStatusEvent(PayStatusEvent.EventType.PAY_SUCCESS));
        EventMessage bought = new EventMessage(EventType.ON_BUY_GOODS);
        EventBus.getDefault().post(groupId > 0 ? bought.put("groupId", groupId) : bought);
    }

    protected void openPaySuccess(double amount, long orderId, String orderCode, String goodsName) {
        PageNavigator.openEnrollSuccess(this, amount, orderId, orderCode, goodsName, physicalGoods);
    }

    protected abstract void openOrderDetail();

    /** The order's own pay page, where it can be paid later. */
    protected abstract void openPayResult();

    @Override
    public void onGetPayTypeConfigSuccess(PayTypeConfigContainer data) {
        if (usePayTypeLayout && payTypeLayout != null) {
            payTypeLayout.setPayMethods(getPaymentItems(data));
        }
    }

    /** The channel's parameters go to its pay app, which is not here; the order's state is asked. */
    @Override
    public void onGetPayUrlSuccess(String payType, PayUrlRes.PayUrlBean payUrlBean) {
        payPresenter.checkPayResult(UserSession.getInstance().getPassport(), orderCode);
    }

    @Override
    public void onGetPayUrlFailure(Throwable e) {
        onError(e);
        openPayResult();
    }

    @Override
    public void onGetOrderInfoSuccess(OrderInfoRes.OrderInfoData orderInfo) {
        openPayResult();
    }

    @Override
    public void onOrderAlreadyPaid(OrderInfoRes.OrderInfoData orderInfo) {
        onPayFinished("paid");
    }

    @Override
    public void onGetOrderInfoFailure(Throwable e) {
        openOrderDetail();
    }

    @Override
    public void onCheckPaySuccess(CheckPayRes.CheckPayBean bean) {
        onPayFinished("paid");
    }

    @Override
    public void onCheckPayFailure(boolean isSuccess, Throwable t) {
        onError(t);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils2.showToast(this, e.getMessage());
    }

    @Override
    public void showPayProgress() {
        showLoading();
    }

    @Override
    public void hidePayProgress() {
        hideLoading();
    }
}
