/*
 * Carries two loaded results for a goods page, the instalment description and the pay discount
 * list, through plain getters and setters. Each stays null until its setter runs.
 */
package model;

import com.zaltenex.newclass.pay.data.entity.PayFreeInterestInfo;
import com.zaltenex.newclass.pay.data.response.HBFQMoneyDescRes;

import java.util.List;

/** What a goods page shows of paying its price: the instalment plans and the pay discounts. */
public class PayInfoModel {
    private HBFQMoneyDescRes hbfqMoneyDescRes;
    /**
     * Kept as the list handed in, not copied, so later changes to that list by the caller show
     * here too.
     */
    private List<PayFreeInterestInfo> discountActivityData;

    public HBFQMoneyDescRes getHbfqMoneyDescRes() {
        return hbfqMoneyDescRes;
    }

    public void setHbfqMoneyDescRes(HBFQMoneyDescRes hbfqMoneyDescRes) {
        this.hbfqMoneyDescRes = hbfqMoneyDescRes;
    }

    public List<PayFreeInterestInfo> getDiscountActivityData() {
        return discountActivityData;
    }

    public void setDiscountActivityData(List<PayFreeInterestInfo> discountActivityData) {
        this.discountActivityData = discountActivityData;
    }
}
