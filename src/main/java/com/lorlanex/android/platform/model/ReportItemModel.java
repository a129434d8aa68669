package com.lorlanex.android.platform.model;

/** A row of a report list: its view type, and for a plain row its title and value. */
public class ReportItemModel implements CouponModel {

    private final int viewType;
    public String title;
    public String value;

    public ReportItemModel(int viewType) {
        this.viewType = viewType;
    }

    public ReportItemModel(int viewType, String title, String value) {
        this(viewType);
        this.title = title;
        this.value = value;
    }

    @Override
    public int type() {
        return viewType;
    }
}
