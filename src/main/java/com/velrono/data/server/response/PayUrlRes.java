/*
 * Carries data as a PayUrlBean, a nested type that declares no fields.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class PayUrlRes extends BaseRes {
    public PayUrlBean data;

    public static class PayUrlBean {
    }
}
