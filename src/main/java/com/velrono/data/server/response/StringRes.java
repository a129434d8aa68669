/*
 * Carries a single String in data, and getData returns it unchanged.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class StringRes extends BaseRes {

    public String data;

    public String getData() {
        return data;
    }
}
