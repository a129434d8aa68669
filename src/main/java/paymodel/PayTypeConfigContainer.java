/*
 * Gathers six pay-type results into one object. Each field is public and also has a setter, so it
 * can be filled either way. Each stays null until filled, and no setter checks or converts its
 * value.
 */
package paymodel;

import com.zaltenex.newclass.pay.data.entity.PayFreeInterestInfo;
import com.zaltenex.newclass.pay.data.entity.PayMethodInfo;
import com.zaltenex.newclass.pay.data.response.HBFQMoneyDescRes;
import com.zaltenex.newclass.pay.data.response.HBFQSingleStageMoneyDescRes;
import com.zaltenex.newclass.pay.data.response.JdIOURes;

import java.util.List;

/**
 * The pay screen's pay-type data, loaded in one request by PayPresenter.requestFqMoneyDesc.
 */
public class PayTypeConfigContainer {
    public HBFQMoneyDescRes hbfqMoneyDescRes;
    public JdIOURes jdIouRes;
    /**
     * Stored as the list passed in, not copied.
     */
    public List<PayFreeInterestInfo> discountActivity;
    public List<PayMethodInfo> payMethodList;
    /**
     * These two fields share the single-stage description type but hold separate responses, one in
     * monthPayDescRes and one in huabeiXianxiangDescRes. Setting one leaves the other untouched.
     */
    public HBFQSingleStageMoneyDescRes monthPayDescRes;
    public HBFQSingleStageMoneyDescRes huabeiXianxiangDescRes;

    public void setHbfqMoneyDescRes(HBFQMoneyDescRes hbfqMoneyDescRes) {
        this.hbfqMoneyDescRes = hbfqMoneyDescRes;
    }

    public void setJdIouRes(JdIOURes jdIouRes) {
        this.jdIouRes = jdIouRes;
    }

    public void setDiscountActivity(List<PayFreeInterestInfo> discountActivity) {
        this.discountActivity = discountActivity;
    }

    public void setPayMethodList(List<PayMethodInfo> payMethodList) {
        this.payMethodList = payMethodList;
    }

    public void setMonthPayDescRes(HBFQSingleStageMoneyDescRes monthPayDescRes) {
        this.monthPayDescRes = monthPayDescRes;
    }

    public void setHuabeiXianxiangDescRes(HBFQSingleStageMoneyDescRes huabeiXianxiangDescRes) {
        this.huabeiXianxiangDescRes = huabeiXianxiangDescRes;
    }
}
