package com.zaltenex.newclass.pay.data.entity;

import java.util.List;

/** A pay-later activity of a price: its type (2: interest-free instalments) and the periods it covers. */
public class PayFreeInterestInfo {
    private int type;
    private List<Period> periodList;

    public int getType() {
        return type;
    }

    public List<Period> getPeriodList() {
        return periodList;
    }

    /** One period of the activity: the number of monthly stages. */
    public static class Period {
        private int period;

        public int getPeriod() {
            return period;
        }
    }
}
