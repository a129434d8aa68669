package com.lorlanex.android.account.response;

/** The account service's reply to a cancellation: {rCode, rMsg}, rCode 0 when the account is gone. */
public class LogOffRes {

    public int rCode;
    public String rMsg;

    public boolean isSuccessful() {
        return rCode == 0;
    }

    public String getMessage() {
        return rMsg;
    }
}
