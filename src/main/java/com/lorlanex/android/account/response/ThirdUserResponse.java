package com.lorlanex.android.account.response;

/** The account service's reply to binding third-party ids: {rCode, rMsg}. */
public class ThirdUserResponse {
    public int rCode;
    public String rMsg;

    public boolean isSuccessful() {
        return rCode == 0;
    }

    public String getMessage() {
        return rMsg;
    }
}
