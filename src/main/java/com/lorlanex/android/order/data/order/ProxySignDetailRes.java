package com.lorlanex.android.order.data.order;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The registration an order's service makes for its student: where it stands, and the notice. */
public class ProxySignDetailRes extends BaseRes {
    public ProxySignDetailBean data;

    public static class ProxySignDetailBean {
        /** 0 not submitted (the order is unpaid), 25 submitted, 30 passed, 40 passed and waiting, 70 failed. */
        private int signState;
        private String signStateTips;
        /** Each step's line: submitting, review, result. */
        private List<String> stateMapList;
        private String noticeContent;

        public int getSignState() {
            return signState;
        }

        public String getSignStateTips() {
            return signStateTips;
        }

        public List<String> getStateMapList() {
            return stateMapList;
        }

        public String getNoticeContent() {
            return noticeContent;
        }
    }
}
