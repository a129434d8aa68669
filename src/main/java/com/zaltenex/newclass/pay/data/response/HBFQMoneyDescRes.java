/*
 * Response whose data wraps a list of HBFQPayUnitInfo instalment plans, each with its stage count,
 * each stage's money and fee, and whether the fee is waived.
 */
package com.zaltenex.newclass.pay.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.zaltenex.newclass.pay.data.entity.HBFQPayUnitInfo;

import java.util.List;

public class HBFQMoneyDescRes extends BaseRes {
    public Data data;

    public Data getData() {
        return data;
    }

    /** The instalment plans of the price. */
    public static class Data {
        private List<HBFQPayUnitInfo> payInfoList;

        public List<HBFQPayUnitInfo> getPayInfoList() {
            return payInfoList;
        }
    }
}
