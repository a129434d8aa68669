package com.zaltenex.newclass.pay.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.order.base.OrderBaseActivity;

import app.navigation2.PageNavigator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays an existing order: shows its code and the amount due, and asks the server whether it is paid.
 * No payment provider is built here, so the order stays unpaid unless a test pays it.
 */
@Router(path = "/orderPay")
public class PayActivity extends OrderBaseActivity {

    public static void start(Context context, long orderId, String orderCode, double payPrice) {
        PageNavigator.openOrderPay(context, orderId, orderCode, payPrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_detail);
        long orderId = getIntent().getLongExtra("extra_order_id", 0);
        String orderCode = getIntent().getStringExtra("extra_order_code");
        double payPrice = getIntent().getDoubleExtra("extra_pay_price", 0);
        ((TextView) findViewById(R.id.order_detail_text)).setText(
                "订单号：" + orderCode + "\n应付金额：¥" + PriceFormatter.formatPrice(payPrice));
        TextView check = findViewById(R.id.order_detail_button);
        check.setText("已完成支付");
        check.setVisibility(TextView.VISIBLE);
        check.setOnClickListener(v -> compositeDisposable.add(DataApiFactory.getInstance().getPayApi()
                .queryPayResult(UserHelper.getUserPassport(this), "", "", orderCode, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful() && res.getData() != null && res.getData().checkPaySuccess()) {
                        ToastUtils2.show(this, "支付成功");
                        finish();
                    } else {
                        ToastUtils2.show(this, "订单还没支付哦~");
                    }
                }, e -> ToastUtils2.show(this, "网络加载异常"))));
    }
}
