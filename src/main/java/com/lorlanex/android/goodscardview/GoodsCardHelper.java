package com.lorlanex.android.goodscardview;

import android.os.CountDownTimer;

import com.velrono.data.server.entity.GoodsGroupListBean;

/** Counts down the time-limited offer of the goods group a card shows, until the offer ends. */
public class GoodsCardHelper {
    private long endTime;
    private CountDownTimer timer;

    public void setTimeLimit(GoodsGroupListBean goods) {
        endTime = goods.activityEndTime;
    }

    public void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(Math.max(0, endTime - System.currentTimeMillis()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                timer = null;
            }
        }.start();
    }
}
