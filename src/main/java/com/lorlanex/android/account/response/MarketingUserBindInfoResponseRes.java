package com.lorlanex.android.account.response;

import com.lorlanex.android.platform.server.BaseRes;

/** A user's marketing binding: the bound user (buid) and consultant (cuid), 0 for none. */
public class MarketingUserBindInfoResponseRes extends BaseRes {
    public BindInfo data;

    public static class BindInfo {
        public long buid;
        public long cuid;
    }
}
