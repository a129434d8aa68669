/*
 * Adds no members to BaseRes, so it carries only inherited state.
 */
package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCNewReportRes extends BaseRes {
}
