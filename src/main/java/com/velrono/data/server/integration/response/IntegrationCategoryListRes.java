/*
 * Carries in data the list of exam categories that credit goods are sorted by.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.integration.entity.IntegrationCategoryEntity;

import java.util.List;

public class IntegrationCategoryListRes extends BaseRes {
    public List<IntegrationCategoryEntity> data;
}
