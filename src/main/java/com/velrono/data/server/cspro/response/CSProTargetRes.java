/*
 * Adds only an empty nested TargetBean type to what BaseRes declares.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProTargetRes extends BaseRes {

    public static class TargetBean {
    }
}
