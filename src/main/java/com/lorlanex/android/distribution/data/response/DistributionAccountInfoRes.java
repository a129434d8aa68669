package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** An account of the ambassador (e.g. the commission): its balance. */
public class DistributionAccountInfoRes extends BaseRes {

    public AccountInfo data;

    public static class AccountInfo {
        public String accountType;
        public float balance;
    }
}
