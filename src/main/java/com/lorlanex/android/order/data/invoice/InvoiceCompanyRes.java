/*
 * Invoice issuer response returned by getInvoiceCompanyByOrderIdList: Gson fills data with a map
 * from string keys to InvoiceCompany, and the field stays null when the JSON has no data member.
 */
package com.lorlanex.android.order.data.invoice;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.Map;

import androidx.annotation.Nullable;

/**
 * 发票供开人信息Res
 */
@Keep
public final class InvoiceCompanyRes extends BaseRes {
    /**
     * The annotation pins the JSON key, so renaming this field does not change what gets parsed.
     */
    @SerializedName(value = "data")
    @Nullable
    private Map<String, InvoiceCompany> data;

    @Nullable
    public final Map<String, InvoiceCompany> getData() {
        return this.data;
    }

    public final void setData(@Nullable Map<String, InvoiceCompany> data) {
        this.data = data;
    }
}
