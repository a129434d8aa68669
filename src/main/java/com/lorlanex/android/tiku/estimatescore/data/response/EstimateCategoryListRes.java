/*
 * Server response whose data field lists the subjects of an estimate activity.
 */
package com.lorlanex.android.tiku.estimatescore.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateCategoryInfo;

import java.util.List;

public class EstimateCategoryListRes extends BaseRes {
    public List<EstimateCategoryInfo> data;
}
