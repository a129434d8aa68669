/*
 * Server response whose data field holds the user's computed estimate of one paper.
 */
package com.lorlanex.android.tiku.estimatescore.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateScoreInfo;

public class EstimateScoreRes extends BaseRes {
    public EstimateScoreInfo data;
}
