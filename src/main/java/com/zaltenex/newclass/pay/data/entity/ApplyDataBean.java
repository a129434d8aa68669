package com.zaltenex.newclass.pay.data.entity;

import com.lorlanex.android.platform.model.ButtonItem;

import java.util.List;

/**
 * One entry of the proxy exam-registration choices: an area (with its sub-areas in child) or, at
 * the last level, an exam date with its price and remark. The picker lists it by name.
 */
public class ApplyDataBean extends ButtonItem {
    public int id;
    public String price;
    public String remark;
    public List<ApplyDataBean> child;
}
