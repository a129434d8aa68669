package com.velrono.data.server.entity;

/** A banner (carousel picture) and where tapping it leads. */
public class NewBanner {
    private Integer secondCategory;
    private String secondCategoryName;

    public Integer getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(Integer secondCategory) {
        this.secondCategory = secondCategory;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public long id;
    public String title;
    public String pic;
    /** Where url leads: 0 a web page; other values name pages of the app. */
    public int type;
    public String url;
    /** 1 for an advertisement banner. */
    public int adBannerType;

}
