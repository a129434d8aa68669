package com.lorlanex.android.account.entity;

import android.text.TextUtils;

import java.io.Serializable;

/** One choice of a profile field (an education, a place, a year); two are equal by their name. */
public class UserInfoDicItemBean implements Serializable {

    private int dicId;
    private String dicName;

    public int getDicId() {
        return dicId;
    }

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserInfoDicItemBean && TextUtils.equals(dicName, ((UserInfoDicItemBean) o).dicName);
    }

    @Override
    public int hashCode() {
        return dicName == null ? 0 : dicName.hashCode();
    }

    @Override
    public String toString() {
        return dicName;
    }
}
