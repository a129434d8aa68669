package hbfq;

import com.zaltenex.newclass.pay.data.entity.PayFreeInterestInfo;
import com.zaltenex.newclass.pay.data.response.HBFQMoneyDescRes;

import java.util.List;

/** The instalment plans of a price (the pay-later answer) with the pay-later activities that apply to it. */
public class HbfqInfoWrapper {
    private final HBFQMoneyDescRes response;
    private final List<PayFreeInterestInfo> freeInterestList;

    public HbfqInfoWrapper(HBFQMoneyDescRes response, List<PayFreeInterestInfo> freeInterestList) {
        this.response = response;
        this.freeInterestList = freeInterestList;
    }

    public HBFQMoneyDescRes getResponse() {
        return response;
    }

    public List<PayFreeInterestInfo> getFreeInterestList() {
        return freeInterestList;
    }
}
