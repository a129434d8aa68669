package com.android.tiku.architect.dataloader.base;

/** Why a load of the older data loaders failed: no data, or the request failed. */
public enum DataFailType {
    DATA_EMPTY,
    DATA_FAIL,
    /** No connection to the server. */
    DATA_NO_NET;

    /** The server's message of the last failure of this kind; null when it gave none. */
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataFailType withErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }
}
