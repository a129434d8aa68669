/*
 * Confirms a paid order by its code and shows the result. With no order code in the intent, it
 * shows enrolment success at once and starts no request. Otherwise it shows a querying message and
 * has an EnrollSuccessPresenter, built from three APIs, query the pay result with the user's
 * passport, the code and the source page. The presenter answers through showCheckPaySuccess, with
 * order info and a sale result, or through showCheckPayError.
 */
package com.zaltenex.newclass.order.paysuccess;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.impl.EduServerJavajyApi;
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.pay.data.entity.OrderInfo;
import com.zaltenex.newclass.pay.data.response.OrderInfoRes;

import app.navigation2.PageNavigator;

/**
 * The page after payment (/enrollSuccess, opened through PageNavigator): the order that was paid,
 * as the server confirms it, and the teacher the buyer is asked to add. An order the server has
 * not marked paid is not shown as enrolled.
 */
@Router(path = "/enrollSuccess")
public class EnrollSuccessActivity extends OrderBaseActivity implements EnrollSuccessContract.View {

    private EnrollSuccessPresenter<EnrollSuccessContract.View> presenter;
    private TextView text;
    private TextView teacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_detail);
        text = findViewById(R.id.order_detail_text);
        teacher = findViewById(R.id.order_detail_button);
        String orderCode = getIntent().getStringExtra("extra_order_code");
        if (TextUtils.isEmpty(orderCode)) {
            // a free course: no order to check
            text.setText("报名成功");
            return;
        }
        text.setText("支付结果查询中…");
        DataApiFactory factory = DataApiFactory.getInstance();
        presenter = new EnrollSuccessPresenter<>(factory.getServerApi(),
                DataApiFactory.createApi(ApiConfig.defaultBaseUrl, EduServerJavajyApi.class), factory.getAppApi());
        presenter.onAttach(this);
        // When the intent carries no source page, PageNavigator.DEFAULT_FROM_PAGE is sent instead.
        presenter.queryPayResult(UserHelper.getUserPassport(this), orderCode,
                getIntent().getIntExtra("extra_order_from_page", PageNavigator.DEFAULT_FROM_PAGE));
    }

    @Override
    protected void onDestroy() {
        // presenter is null when there was no order code, because onCreate returned before
        // building it.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void showCheckPaySuccess(Pair<OrderInfoRes.OrderInfoData, ISaleBean> result) {
        // Either half of the pair may be null; without order info, only the success line and the
        // optional course name are shown.
        OrderInfo order = result.first != null ? result.first.orderInfo : null;
        String name = getIntent().getStringExtra("extra_order_name");
        StringBuilder s = new StringBuilder("报名成功");
        if (order != null) {
            s.append("\n订单号：").append(order.orderCode)
                    .append("\n实付金额：¥").append(PriceFormatter.formatPrice(order.money));
        }
        if (!TextUtils.isEmpty(name)) {
            s.append("\n").append(name);
        }
        text.setText(s);
        // The teacher line is filled and made visible only when the sale result is a
        // CrmSaleCodeBean; otherwise it is left as the layout set it.
        if (result.second instanceof CrmSaleCodeBean) {
            CrmSaleCodeBean sale = (CrmSaleCodeBean) result.second;
            teacher.setText("添加班主任 " + sale.name + "：" + sale.saleCode);
            teacher.setVisibility(TextView.VISIBLE);
        }
    }

    @Override
    public void showCheckPayError(Throwable e) {
        // Any failed query shows the not-yet-paid message, so a check that did not succeed never
        // reads as enrolled.
        text.setText("订单还没支付哦~");
    }
}
