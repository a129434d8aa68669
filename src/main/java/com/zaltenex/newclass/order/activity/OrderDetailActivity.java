/*
 * Shows one order's code, its goods with prices, its amount and a paid or awaiting-payment label
 * in a single text view. start puts the order id into the intent. onCreate fetches the user's
 * order list and scans it for that id. The request is held in the base class's disposable, so it
 * ends when the screen is destroyed.
 */
package com.zaltenex.newclass.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.pay.data.entity.OrderDetail;
import com.zaltenex.newclass.pay.data.entity.UserOrderBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/** An order's detail: its code, goods, amount and state, as the user's orders on the server give it. */
public class OrderDetailActivity extends OrderBaseActivity {

    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class).putExtra("extra_order_id", orderId);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity, such as the application
            // context, needs a new task, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_detail);
        long orderId = getIntent().getLongExtra("extra_order_id", 0);
        TextView text = findViewById(R.id.order_detail_text);
        // The list is requested with 0, 0, 100 and the current user id. Only an order in that
        // single response can be found; if none matches, the text keeps what the layout gave it,
        // and a failed request only shows a network-error toast.
        compositeDisposable.add(OrderRepository.getInstance().getOrderApi()
                .getUserOrderList(0, 0, 100, UserSession.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful() && res.data != null) {
                        for (UserOrderBean order : res.data) {
                            if (order.id == orderId) {
                                StringBuilder sb = new StringBuilder("订单号：" + order.buyOrderCode);
                                if (order.buyOrderDetailList != null) {
                                    for (OrderDetail.BuyOrderDetailListBean goods : order.buyOrderDetailList) {
                                        sb.append("\n").append(goods.goodsName).append("  ¥").append(PriceFormatter.formatPrice(goods.price));
                                    }
                                }
                                // States 0 and 150 show as awaiting payment and every other state
                                // shows as paid; prices are formatted by PriceFormatter.
                                sb.append("\n订单金额：¥").append(PriceFormatter.formatPrice(order.money))
                                        .append("\n").append(order.state == 0 || order.state == 150 ? "待付款" : "已付款");
                                text.setText(sb);
                            }
                        }
                    }
                }, e -> ToastUtils2.show(this, "网络加载异常")));
    }
}
