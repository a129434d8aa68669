package com.lorlanex.android.account.response;

import java.io.Serializable;

/**
 * A reply of the account service: {rCode, rMsg, data}, rCode 0 on success.
 */
public class UserResponseRes implements Serializable {

    public int rCode;
    public String rMsg;
    public UserResponseData data;

    public boolean isSuccessful() {
        return rCode == 0;
    }

    /** The logged-in user of the reply, or null when it carries none. */
    public com.lorlanex.android.account.entity.User getUser() {
        return data == null ? null : com.lorlanex.android.account.util.UserConverter.convert(data);
    }

    public String getMessage() {
        return rMsg;
    }

    public boolean isMobileVerified() {
        return data != null && data.isMobileVerified == 1;
    }

    public boolean isForceModifyPassword() {
        return data != null && data.forceModifyPassword == 1;
    }

    /** The server lets the login through without its usual checks. */
    public boolean isObstacleRemovalMode() {
        return data != null && data.obstacleRemovalMode == 1;
    }

    /** The logged-in user, with the session's tokens. */
    public static class UserResponseData implements Serializable {
        public long uid;
        public String name;
        public String nickName;
        public String face;
        public String phone;
        public String passport;
        public String token;
        public String secToken;
        public String devToken;
        public int isMobileVerified;
        public int forceModifyPassword;
        public int obstacleRemovalMode;
        /** True when this login created the account. */
        public boolean loginReg;
        /** 1 when this account was logged in on another device and is to log out here. */
        public int doKick;
        /** A message the user confirms before the login completes. */
        public MsgInfo msginfo;
    }

    public static class MsgInfo implements Serializable {
        public String title;
        public String content;
        public String url;
    }
}
