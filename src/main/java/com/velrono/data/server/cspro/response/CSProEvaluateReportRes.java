/*
 * An empty subclass of BaseRes, usable wherever a BaseRes is expected.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProEvaluateReportRes extends BaseRes {
}
