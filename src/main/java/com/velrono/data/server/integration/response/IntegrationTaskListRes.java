/*
 * Carries in data the list of credit tasks that TaskApi.getTaskList returns.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.integration.entity.IntegrationTask;

import java.util.List;

public class IntegrationTaskListRes extends BaseRes {
    public List<IntegrationTask> data;
}
