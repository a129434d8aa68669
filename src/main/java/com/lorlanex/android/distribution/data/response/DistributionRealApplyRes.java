package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The answer to saving or submitting the real-name application. */
public class DistributionRealApplyRes extends BaseRes {

    public Result data;

    public static class Result {
        public boolean success;

        public boolean isSuccessful() {
            return success;
        }
    }
}
