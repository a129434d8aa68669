package com.zaltenex.newclass.order.makereceipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;

/** Asking for an order's invoice: the order and the amount it can be made out for. */
public class MakeReceiptActivity extends OrderBaseActivity {

    public static void start(Activity activity, long orderId, double money, double payment,
                             double studyCardPayed, double invoiceMoney, int type) {
        activity.startActivityForResult(new Intent(activity, MakeReceiptActivity.class)
                .putExtra("extra_order_id", orderId)
                .putExtra("extra_money", money)
                .putExtra("extra_study_card", studyCardPayed)
                .putExtra("extra_invoice_money", invoiceMoney)
                .putExtra("extra_type", type), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_detail);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.order_detail_text)).setText("订单金额：¥"
                + PriceFormatter.formatPrice(intent.getDoubleExtra("extra_money", 0))
                + "\n学习卡支付：¥" + PriceFormatter.formatPrice(intent.getDoubleExtra("extra_study_card", 0))
                + "\n可开票金额：¥" + PriceFormatter.formatPrice(intent.getDoubleExtra("extra_invoice_money", 0)));
    }
}
