/*
 * Adds no members to BaseRes, so it carries only inherited state.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCMockTestRes extends BaseRes {
}
