package com.lorlanex.android.goodscardview;

import android.os.Handler;

import com.velrono.data.server.entity.GoodsGroupListBean;

/**
 * Counts down a card's time-limited activity: each second, until the activity ends, the card
 * shows its group again with the time left. A reused card is reset before its next group.
 */
public class GoodsCardHelper {

    private final Handler handler;
    private final GoodsCardView cardView;
    private GoodsGroupListBean goods;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (goods == null) {
                return;
            }
            cardView.bindGoods(goods);
            if (goods.hasTimeLimitActivity()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public GoodsCardHelper(Handler handler, GoodsCardView cardView) {
        this.handler = handler;
        this.cardView = cardView;
    }

    /** The group whose activity the card counts down. */
    public void setTimeLimit(GoodsGroupListBean goods) {
        this.goods = goods;
    }

    public void startTimer() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void reset() {
        handler.removeCallbacks(tick);
        goods = null;
    }
}
