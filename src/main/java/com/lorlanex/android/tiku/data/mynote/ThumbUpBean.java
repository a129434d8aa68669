package com.lorlanex.android.tiku.data.mynote;

/** The result of liking or unliking a comment: status 0 when it was done, else msg says why. */
public class ThumbUpBean {
    private final int status;
    private final String msg;

    public ThumbUpBean(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccessful() {
        return status == 0;
    }
}
