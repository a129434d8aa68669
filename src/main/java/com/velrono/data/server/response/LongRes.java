/*
 * Holds a boxed Long in data, so an unset value stays null rather than 0.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class LongRes extends BaseRes {

    public Long data;

    public Long getData() {
        return data;
    }
}
