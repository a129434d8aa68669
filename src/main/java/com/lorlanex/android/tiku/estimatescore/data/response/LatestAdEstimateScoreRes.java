/*
 * Server response with untyped data, which a caller can also set through the constructor.
 */
package com.lorlanex.android.tiku.estimatescore.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class LatestAdEstimateScoreRes extends BaseRes {

    public Object data;

    public LatestAdEstimateScoreRes() {
    }

    public LatestAdEstimateScoreRes(Object data) {
        this.data = data;
    }
}
