package com.lorlanex.android.account.entity;

/** One built-in avatar of the avatar chooser: its mipmap name and whether it is the one picked. */
public class ChooseUserHeaderBean {
    public String headerUrl;
    public boolean isSelected;
}
