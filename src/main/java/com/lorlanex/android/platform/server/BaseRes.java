package com.lorlanex.android.platform.server;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.entity.Status;

/** The server's envelope: {"status":{"code","msg","tips"},"data":...}; code 0 is success. */
public class BaseRes {
    @SerializedName("status")
    public Status mStatus;

    public boolean isSuccessful() {
        return mStatus != null && mStatus.code == 0;
    }

    public String getMessage() {
        return mStatus == null ? "" : mStatus.msg;
    }

    public int getStatusCode() {
        return mStatus == null ? -1 : mStatus.code;
    }
}
