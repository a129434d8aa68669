/*
 * Server response whose data field lists an estimate's papers with their open and booking state.
 */
package com.lorlanex.android.tiku.estimatescore.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimatePaperInfo;

import java.util.List;

public class EstimatePaperListRes extends BaseRes {
    public List<EstimatePaperInfo> data;
}
