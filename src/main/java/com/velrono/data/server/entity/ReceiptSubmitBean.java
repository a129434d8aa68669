package com.velrono.data.server.entity;

import java.io.Serializable;

/** An invoice request for an order. */
public class ReceiptSubmitBean implements Serializable {
    /** titleType of an invoice made out to a company. */
    public static final int TITLE_TYPE_COMPANY = 2;

    public long orderId;
    public int titleType;
    public String customerName;
    public int categoryType;
    public String customerEmail;
    public String customerTax;
    public String customerAddress;
    public String customerTel;
    public String customerBank;
    public String bankNumber;

    public boolean isCompanyReceipt() {
        return titleType == TITLE_TYPE_COMPANY;
    }
}
