/*
 * Carries in data the user's credit changes, each with its amount, remark and time.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.integration.entity.IntegrationCoastInfo;

import java.util.List;

public class IntegrationCoastListRes extends BaseRes {
    public List<IntegrationCoastInfo> data;
}
