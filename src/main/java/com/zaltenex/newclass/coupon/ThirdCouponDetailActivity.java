/*
 * Loads one partner coupon's detail by the id passed in the intent and shows its name and usage
 * note in a single text view. The request runs on the io scheduler and delivers on the main
 * thread. It is held in a CompositeDisposable that onDestroy disposes, so no callback arrives
 * after that.
 */
package com.zaltenex.newclass.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.tiku.R;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.coupon.entity.CouponDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * A partner's (third-party) coupon: it is used outside the app's goods, so its detail shows the
 * coupon and how to use it rather than goods to buy.
 */
public class ThirdCouponDetailActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context, long couponId) {
        Intent intent = new Intent(context, ThirdCouponDetailActivity.class);
        intent.putExtra("couponId", couponId);
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_detail);
        TextView text = findViewById(R.id.order_detail_text);
        // A missing extra gives id 0, which is still sent in the request.
        long couponId = getIntent().getLongExtra("couponId", 0);
        disposables.add(DataApiFactory.getInstance().getOtherjApi()
                .getSalesCouponDetail(UserSession.getInstance().getHqToken(), couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    CouponDetail coupon = res.getData();
                    // On success with data, the text is the name, a newline, then the usage note
                    // (empty when there is none). Otherwise the server's message is shown, and a
                    // request error shows the network failure text instead.
                    text.setText(res.isSuccessful() && coupon != null
                            ? coupon.name + "\n" + (coupon.useRemark != null ? coupon.useRemark : "") : res.getMessage());
                }, e -> text.setText("网络加载异常")));
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
