package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import com.lorlanex.android.platform.model.CouponModel;

/** The day heading a group of lives (今天, 明天 or M月d日), with its index in the adapter. */
public class DateHeaderItem implements CouponModel {

    public static final int TYPE = 2;

    private String title;
    private int position;

    @Override
    public int type() {
        return TYPE;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
