package com.lorlanex.android.order.data.invoice;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.Map;

import qh.m_2;

/**
 * 发票供开人信息Res
 */
@Keep
public final class InvoiceCompanyRes extends BaseRes {
    @SerializedName(value = "data")
    @m_2
    private Map<String, InvoiceCompany> data;

    @m_2
    public final Map<String, InvoiceCompany> getData() {
        return this.data;
    }

    public final void setData(@m_2 Map<String, InvoiceCompany> data) {
        this.data = data;
    }
}
