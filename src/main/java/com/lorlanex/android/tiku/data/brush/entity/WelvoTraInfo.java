package com.lorlanex.android.tiku.data.brush.entity;

import java.util.List;

/** A page of the user's PK records. */
public class WelvoTraInfo {
    private int total;
    private List<WelvoTraBean> records;

    public int getTotal() {
        return total;
    }

    public List<WelvoTraBean> getRecords() {
        return records;
    }
}
