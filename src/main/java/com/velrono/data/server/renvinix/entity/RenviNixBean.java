/*
 * Implements ISaleBean as a plain bean of public fields with accessors. getJsonString serializes
 * the fields with a fresh Gson on each call, fromPage included.
 */
package com.velrono.data.server.renvinix.entity;

import com.google.gson.Gson;

/** A teacher's WeChat entry (an assistant of a course or live). */
public class RenviNixBean implements ISaleBean {

    public long id;
    public String name;
    public String wechatFrom;
    public String pic;
    public String url;
    /**
     * Written through setFromPage, or directly since it is public; being an int, it always appears
     * in the JSON.
     */
    public int fromPage;
    public String secondCategoryName;

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getWechatFrom() {
        return wechatFrom;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public int getFromPage() {
        return fromPage;
    }

    @Override
    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Gson leaves out null fields by default, so an unset name or pic has no key; on a
     * CrmSaleCodeBean, toJson(this) uses the runtime class, so the subclass fields come out too.
     */
    @Override
    public String getJsonString() {
        return new Gson().toJson(this);
    }
}
