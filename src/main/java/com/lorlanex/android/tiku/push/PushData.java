package com.lorlanex.android.tiku.push;

/** A push message as the push service delivers it: its id, event type and payload. */
public class PushData<T> {

    private long msgId;
    private int evType;
    private T data;

    public long getMsgId() {
        return msgId;
    }

    public int getEvType() {
        return evType;
    }

    public T getData() {
        return data;
    }
}
