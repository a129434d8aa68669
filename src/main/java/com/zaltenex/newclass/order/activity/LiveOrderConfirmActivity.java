/*
 * Order confirmation page for live-room purchases, built on OrderConfirmActivity. start packs the
 * group, goods, room, book count and optional referral params into the intent. requestOrderDetail
 * turns the comma-separated goods ids and the book count into a JSON list and asks the presenter
 * for order info; a failure switches the status view to a network error with tap-to-retry. The
 * page finishes itself in onStop when the main EduActivity is on top.
 */
package com.zaltenex.newclass.order.activity;

import session.UserSession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.google.gson.Gson;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import errors.ServerException;
import activitystack.ActivityStackHelper;

public class LiveOrderConfirmActivity extends OrderConfirmActivity {

    public static void start(Context context, int groupId, String goodsId, long roomId, int bookNumber, LiveReferParams liveReferParams) {
        Intent intent = new Intent(context, LiveOrderConfirmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_booknumber", bookNumber);
        // Referral params are optional; when they are null no extra is added.
        if (liveReferParams != null) {
            intent.putExtra("extra_live_refer_params", liveReferParams);
        }
        context.startActivity(intent);
    }

    /**
     * -1 marks the count as not yet read; the real value comes from the intent on the first
     * requestOrderDetail call.
     */
    private int bookNumber = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        String topActivityName = ActivityStackHelper.getTopActivityName(this);
        // Finishing here takes this page off the back stack once that activity is in front.
        if (!TextUtils.isEmpty(topActivityName) && topActivityName.equals("com.zaltenex.edu.EduActivity")) {
            finish();
        }
        super.onStop();
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        Logger.error(this, throwable);
        // Tapping the error view runs requestOrderDetail again, which reuses the bookNumber it
        // already read.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                requestOrderDetail();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mLoadingDataStatusView.showNetErrorView();
        ToastUtils2.showToast(this, throwable.getMessage());
    }

    @Override
    public void hideLoading() {
        // Hides no view. It asks the presenter for cart group info with the current passport and
        // the same group, goods and referral params.
        String passport = UserSession.getInstance().getPassport();
        presenter.getCartGroupInfo(passport, groupId, goodsId, liveReferParams);
    }

    @Override
    protected void requestOrderDetail() {
        if (bookNumber == -1) {
            // A missing extra defaults to one copy of each goods.
            bookNumber = getIntent().getIntExtra("extra_booknumber", 1);
        }

        if (!TextUtils.isEmpty(goodsId)) {
            // Example: goodsId "12,34" with bookNumber 2 yields [["12","2"],["34","2"]] after Gson
            // serialization.
            String[] goodsIds = goodsId.split(",");
            int size = goodsIds.length;
            // 每个商品对应 [商品id, 数量]
            List<List<String>> goodsInfo = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                List<String> goodsAndNumber = new ArrayList<>();
                goodsAndNumber.add(goodsIds[i]);
                goodsAndNumber.add(bookNumber + "");
                goodsInfo.add(goodsAndNumber);
            }

            String json = new Gson().toJson(goodsInfo);
            String passport = UserSession.getInstance().getPassport();
            presenter.requestOrderInfoByGoodsList(passport, json, groupId, liveReferParams);
        } else {
            // A null or empty goodsId goes straight to the failure path, which shows the retry
            // view and a toast with this message.
            onRequestFailed(new ServerException("goodsId is null"));
        }
    }
}
