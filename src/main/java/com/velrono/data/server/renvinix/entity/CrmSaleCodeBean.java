package com.velrono.data.server.renvinix.entity;

import com.google.gson.Gson;

/** The teacher a buyer is asked to add: name, contact code and the page that asked for it. */
public class CrmSaleCodeBean implements ISaleBean {
    public String name;
    public String saleCode;
    public int addFlag;
    public String terminalPage;

    @Override
    public String getJsonString() {
        return new Gson().toJson(this);
    }
}
