/*
 * Shows one line saying whether an order's invoice is issued, read from the flag that start puts
 * in the intent.
 */
package com.zaltenex.newclass.order.receiptdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;

/** An order's invoice: being made out, or made out. */
public class ReceiptDetailActivity extends OrderBaseActivity {

    public static void start(Activity activity, long orderId, boolean issued) {
        activity.startActivity(new Intent(activity, ReceiptDetailActivity.class)
                .putExtra("extra_order_id", orderId)
                .putExtra("extra_issued", issued));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing issued flag reads as false, so the page then says the invoice is being made
        // out (发票开具中) rather than issued (发票已开具).
        setContentView(R.layout.order_activity_detail);
        ((TextView) findViewById(R.id.order_detail_text)).setText(
                getIntent().getBooleanExtra("extra_issued", false) ? "发票已开具" : "发票开具中");
    }
}
