package com.lorlanex.android.platform.server;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.entity.Status;

import errors.ServerException;

/**
 * The server's reply envelope {"status":{"code","msg","tips"},"data":...}. Each XxxRes declares its
 * own data field; a reply counts as successful only when status.code is 0.
 */
public class BaseRes {

    @SerializedName("status")
    public Status mStatus;

    public boolean isSuccessful() {
        return mStatus != null && mStatus.code == 0;
    }

    /**
     * -1 when the reply has no status.
     */
    public int getStatusCode() {
        return mStatus != null ? mStatus.code : -1;
    }

    /**
     * The server's message with the code, e.g. "timeout(5)"; "unknown error!" without a status.
     */
    public String getMessage() {
        if (mStatus == null) {
            return "unknown error!";
        }
        return mStatus.msg + "(" + mStatus.code + ")";
    }

    public String getMessageWithoutCode() {
        return mStatus != null ? mStatus.msg : "unknown error!";
    }

    public ServerException getHqException() {
        return new ServerException(getStatusCode(), getMessageWithoutCode());
    }

    public ServerException getSimpleHqException() {
        return new ServerException(getMessageWithoutCode());
    }
}
