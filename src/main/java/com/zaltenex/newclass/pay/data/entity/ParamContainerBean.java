package com.zaltenex.newclass.pay.data.entity;

import java.util.List;

/** The proxy exam-registration form saved on a cart detail. */
public class ParamContainerBean {
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /** skuIds: area, sub-area and apply id, in that order. */
    public static class ParamsBean {
        public List<Integer> skuIds;
        public String province;
        public String city;
        public String examdate;
        public String username;
        public String telephone;
        public String email;
        public String price;
    }
}
