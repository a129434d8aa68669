/*
 * Carries one CrmSaleCodeBean in data; through RenviNixBean it is also an ISaleBean like any other
 * sale entry.
 */
package com.velrono.data.server.renvinix.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean;

public class CrmSaleCodeRes extends BaseRes {

    public CrmSaleCodeBean data;

    public CrmSaleCodeBean getData() {
        return data;
    }

    public void setData(CrmSaleCodeBean data) {
        this.data = data;
    }
}
