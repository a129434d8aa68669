package com.zaltenex.newclass.pay.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Paying an order over several pay types. The pay apps are not here, so the page is the order's
 * pay page: its amount as the server holds it, and its state asked again.
 */
public class MultiplePayActivity extends PayActivity {

    public static void start(Context context, long orderId, String orderCode, int fqStage, int fromPage, boolean isVipCourse) {
        Intent intent = new Intent(context, MultiplePayActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_order_code", orderCode);
        intent.putExtra("extra_fq_stage", fqStage);
        intent.putExtra("extra_order_from_page", fromPage);
        intent.putExtra("extra_is_vip_course", isVipCourse);
        context.startActivity(intent);
    }
}
