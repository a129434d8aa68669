package com.lorlanex.android.distribution.data.bean;

import android.text.TextUtils;

/** The real-name application's form as the user fills it in; sex -1 until one is picked. */
public class DistributionApplySaveUploadBean {

    public String name = "";
    public String cardId = "";
    public String bankCardId = "";
    public String phone = "";
    /** 0 male, 1 female. */
    public int sex = -1;
    public String address = "";
    /** The uploaded card images' addresses. */
    public String cardFront;
    public String cardBack;

    /** The first page is filled in: name, id card, phone, address and sex (the bank card may wait). */
    public boolean isEnableButtonForFirstPage() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(address) && sex >= 0;
    }
}
