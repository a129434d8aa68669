/*
 * Carries a list of TabScheduleLiveDetailBean in data. The list can be read as a public field or
 * through getData, which returns the same list.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class TabScheduleLiveDetailListRes extends BaseRes {

    public java.util.List<com.velrono.data.server.entity.TabScheduleLiveDetailBean> data;

    public java.util.List<com.velrono.data.server.entity.TabScheduleLiveDetailBean> getData() {
        return data;
    }
}
