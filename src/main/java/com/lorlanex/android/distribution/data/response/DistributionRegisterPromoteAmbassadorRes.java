/*
 * Holds the reply to an ambassador registration: data wraps a public success flag, read through
 * isSuccessful(), and a sale code that can be set on the result after the reply has been read.
 */
package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean;

/** The registration as an ambassador; the marketing assistant's code is added to it afterwards. */
public class DistributionRegisterPromoteAmbassadorRes extends BaseRes {

    public RegisterResult data;

    public static class RegisterResult {
        public boolean success;
        private CrmSaleCodeBean saleCodeBean;

        public boolean isSuccessful() {
            return success;
        }

        public CrmSaleCodeBean getSaleCodeBean() {
            return saleCodeBean;
        }

        public void setSaleCodeBean(CrmSaleCodeBean saleCodeBean) {
            this.saleCodeBean = saleCodeBean;
        }
    }
}
