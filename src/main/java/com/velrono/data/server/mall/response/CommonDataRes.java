/*
 * Wraps a reply whose data field can be of any type T.
 */
package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CommonDataRes<T> extends BaseRes {
    public T data;

    public T getData() {
        return data;
    }
}
