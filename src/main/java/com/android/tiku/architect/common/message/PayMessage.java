package com.android.tiku.architect.common.message;

/**
 * An EventBus message of the older version's screens about a payment: its outcome, and when the
 * user's permissions were updated after it.
 */
public class PayMessage {

    public enum Type {
        PAY_SUCCESS,
        WX_PAY_SUCCESS,
        PAY_FAIL,
        WX_PAY_FAIL,
        PAY_SUCCESS_PERMISSION_UPDATE_DONE
    }

    public final Type type;

    public PayMessage(Type type) {
        this.type = type;
    }
}
