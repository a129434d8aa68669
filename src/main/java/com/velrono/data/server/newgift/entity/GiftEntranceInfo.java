package com.velrono.data.server.newgift.entity;

/** The new-user gift offered on the home page: its picture, optional animation and page. */
public class GiftEntranceInfo {
    public String url;
    public String imgUrl;
    public String jsonUrl;

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }
}
