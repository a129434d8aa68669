/*
 * Carries the user's credit, as both getUserCredit calls return it, in data.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.integration.entity.UserIntegration;

public class IntegrationUserCreditRes extends BaseRes {
    public UserIntegration data;
}
