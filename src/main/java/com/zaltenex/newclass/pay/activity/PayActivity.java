/*
 * Shows an order's code and amount, asks the server once whether the order is paid, and lets the
 * user ask again with a button. The presenter answers through the view methods. A paid order goes
 * through onCheckPaySuccess, which announces the purchase, opens the enrolment success page with
 * the stored amount and closes this page, while failures show a toast. The pay-type and pay-url
 * answers are not acted on.
 */
package com.zaltenex.newclass.pay.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.PayUrlRes;
import com.zaltenex.newclass.pay.base.BasePayActivityQT;
import com.zaltenex.newclass.pay.data.response.OrderInfoRes;
import com.zaltenex.newclass.pay.presenter.PayOrderContract;
import com.zaltenex.newclass.pay.presenter.PayPresenter;
import com.zaltenex.newclass.order.base.OrderBaseActivity;

import app.navigation2.PageNavigator;
import errors.ServerException;
import paymodel.PayTypeConfigContainer;

/**
 * Pays an existing order: shows its code and the amount due, and asks the server whether it is paid.
 * No payment provider is built here, so the order stays unpaid unless a test pays it.
 */
@Router(path = "/orderPay")
public class PayActivity extends OrderBaseActivity implements PayOrderContract.PayOrderView {

    public static void start(Context context, long orderId, String orderCode, double payPrice) {
        PageNavigator.openOrderPay(context, orderId, orderCode, payPrice);
    }

    private final PayPresenter presenter = new PayPresenter();
    private TextView text;
    private long orderId;
    private String orderCode;
    private double payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_detail);
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        orderCode = getIntent().getStringExtra("extra_order_code");
        text = findViewById(R.id.order_detail_text);
        // The intent's price is shown first; a missing one shows 0 until the server's order info
        // replaces it.
        showAmount(orderCode, getIntent().getDoubleExtra("extra_pay_price", 0));
        // Attached before the first check, so the check's answer has a view to reach.
        presenter.onAttach(this);
        String passport = UserHelper.getUserPassport(this);
        presenter.checkPayResult(passport, orderCode);
        TextView check = findViewById(R.id.order_detail_button);
        check.setText("已完成支付");
        check.setVisibility(TextView.VISIBLE);
        // The button repeats the check through submitPay with the passport, code and id read here;
        // its answer comes back through the same view callbacks.
        check.setOnClickListener(v -> presenter.submitPay(false, passport, "", "", orderCode, orderId));
    }

    private void showAmount(String orderCode, double payPrice) {
        // Stored so the success page gets the last amount shown, which is the server's once order
        // info has arrived.
        payMoney = payPrice;
        text.setText("订单号：" + orderCode + "\n应付金额：¥" + PriceFormatter.formatPrice(payPrice));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onGetOrderInfoSuccess(OrderInfoRes.OrderInfoData data) {
        // Null data or null order info leaves the intent's amount in place.
        if (data != null && data.orderInfo != null) {
            showAmount(data.orderInfo.orderCode, data.orderInfo.money);
        }
    }

    @Override
    public void onOrderAlreadyPaid(OrderInfoRes.OrderInfoData data) {
        // An order found already paid takes the same path as a confirmed payment, passing no check
        // bean.
        onCheckPaySuccess(null);
    }

    @Override
    public void onGetOrderInfoFailure(Throwable e) {
        onError(e);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils2.show(this, "网络加载异常");
    }

    @Override
    public void onCheckPaySuccess(CheckPayRes.CheckPayBean bean) {
        ToastUtils2.show(this, "支付成功");
        // Group id 0 posts the bought-goods event without a groupId entry.
        BasePayActivityQT.postPaid(0);
        PageNavigator.openEnrollSuccess(this, payMoney, orderId, orderCode, "", false);
        finish();
    }

    @Override
    public void onCheckPayFailure(boolean isLive, Throwable t) {
        // A ServerException shows the server's own message; any other failure shows the generic
        // network-error text.
        ToastUtils2.show(this, t instanceof ServerException ? t.getMessage() : "网络加载异常");
    }

    @Override
    public void onGetPayTypeConfigSuccess(PayTypeConfigContainer data) {
    }

    @Override
    public void onGetPayUrlSuccess(String orderCode, PayUrlRes.PayUrlBean payUrlBean) {
    }

    @Override
    public void onGetPayUrlFailure(Throwable e) {
        onError(e);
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
