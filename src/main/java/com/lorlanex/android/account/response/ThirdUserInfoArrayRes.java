package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.ThirdUserInfoArrayBean;

/** The account service's list of a user's bound third-party accounts. */
public class ThirdUserInfoArrayRes {

    public int rCode;
    public String rMsg;
    public ThirdUserInfoArrayBean data;

    public boolean isSuccessful() {
        return rCode == 0;
    }
}
