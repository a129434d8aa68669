package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The payment state of an order, as the server knows it. */
public class CheckPayRes extends BaseRes {
    public CheckPayBean data;

    public CheckPayBean getData() {
        return data;
    }

    /** state: 0 unpaid, 100 partly paid, 200 paid. */
    public static class CheckPayBean {
        public static final int STATE_PAID = 200;
        public long orderId;
        public String orderCode;
        public int state;
        public double money;

        public int getState() {
            return state;
        }

        public boolean checkPaySuccess() {
            return state == STATE_PAID;
        }

        @Override
        public String toString() {
            return "order " + orderCode + " state " + state;
        }
    }
}
