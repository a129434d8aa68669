package com.zaltenex.edu.module.goods.recommend.list;

import android.os.Handler;

import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

/**
 * Counts a card's time-limited sale down: once a second the card updates its countdown, until
 * the sale ends or the timer is cancelled.
 */
public class LimitCountDownTimer implements Runnable {
    private final Handler handler;
    private final GoodsCardView2 view;
    private GoodsGroupListBean goods;

    public LimitCountDownTimer(Handler handler, GoodsCardView2 view) {
        this.handler = handler;
        this.view = view;
    }

    public void setGoods(GoodsGroupListBean goods) {
        this.goods = goods;
    }

    public void start() {
        cancel();
        run();
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        if (goods == null) {
            return;
        }
        view.updateCountDown(goods);
        if (handler != null && goods.activityEndTime > System.currentTimeMillis()) {
            handler.postDelayed(this, 1000);
        }
    }
}
