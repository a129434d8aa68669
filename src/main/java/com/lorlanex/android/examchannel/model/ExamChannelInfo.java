package com.lorlanex.android.examchannel.model;

import java.util.List;

/** The exam channel of the current exam: its entries (a home section needs two or more). */
public class ExamChannelInfo {
    private List<Object> items;

    public List<Object> getItems() {
        return items;
    }
}
