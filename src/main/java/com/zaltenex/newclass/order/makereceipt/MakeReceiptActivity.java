/*
 * A screen for requesting an order's invoice. It shows the order amount, the study-card payment
 * and the amount that can be invoiced, all read from the intent, and holds a check box for a fully
 * digital invoice. onCreate builds an InvoiceCompanyPresenter on the order API, attaches this
 * screen as its view and asks it to load the issuer for the order id. Through the contract, the
 * presenter can reach the check box with getQdInvoiceView and setQdInvoiceSelected.
 */
package com.zaltenex.newclass.order.makereceipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;

/**
 * Asking for an order's invoice: the order, the amount it can be made out for, and the choice of a
 * fully digital invoice (taken for the buyer where the order's issuer issues only those).
 */
public class MakeReceiptActivity extends OrderBaseActivity implements InvoiceCompanyContract.View {

    private CheckBox qdInvoiceView;
    private InvoiceCompanyPresenter<MakeReceiptActivity> presenter;

    public static void start(Activity activity, long orderId, double money, double payment,
                             double studyCardPayed, double invoiceMoney, int type) {
        // The screen is opened for a result with request code 1, which the calling activity's
        // onActivityResult uses to tell this screen's result apart.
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
        setContentView(R.layout.order_activity_make_receipt);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.order_detail_text)).setText("订单金额：¥"
                + PriceFormatter.formatPrice(intent.getDoubleExtra("extra_money", 0))
                + "\n学习卡支付：¥" + PriceFormatter.formatPrice(intent.getDoubleExtra("extra_study_card", 0))
                + "\n可开票金额：¥" + PriceFormatter.formatPrice(intent.getDoubleExtra("extra_invoice_money", 0)));
        // The check box is looked up before the presenter attaches, so the view methods return the
        // box, not null, however soon the presenter calls them.
        qdInvoiceView = findViewById(R.id.qd_invoice_view);
        presenter = new InvoiceCompanyPresenter<>(OrderRepository.getInstance().getOrderApi());
        presenter.onAttach(this);
        presenter.loadInvoiceCompany(intent.getLongExtra("extra_order_id", 0));
    }

    @Override
    public View getQdInvoiceView() {
        return qdInvoiceView;
    }

    @Override
    public void setQdInvoiceSelected(boolean selected) {
        qdInvoiceView.setChecked(selected);
    }

    @Override
    protected void onDestroy() {
        // The base class disposes its own requests first; then the presenter is detached from this
        // view.
        super.onDestroy();
        presenter.onDetach();
    }
}
