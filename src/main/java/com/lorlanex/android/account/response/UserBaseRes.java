package com.lorlanex.android.account.response;

/** The account service's plain reply {rCode, rMsg}. */
public class UserBaseRes {

    public int rCode;
    public String rMsg;

    public boolean isSuccessful() {
        return rCode == 0;
    }

    public String getMessage() {
        return rMsg;
    }
}
