package com.velrono.data.server.renvinix.entity;

import com.google.gson.Gson;

/** An official account to follow as a dialog offers it: the account, its kind, the object and the tip on success. */
public class OfficialAccountDialogBean {

    private long id;
    private int type;
    private long objId;
    private String successTips;

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setSuccessTips(String successTips) {
        this.successTips = successTips;
    }

    public String getJsonString() {
        return new Gson().toJson(this);
    }
}
