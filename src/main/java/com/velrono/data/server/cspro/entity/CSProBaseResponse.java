package com.velrono.data.server.cspro.entity;

import com.lorlanex.android.platform.server.BaseRes;

/** A study-center (CSPro) answer of the server with its data. */
public class CSProBaseResponse<T> extends BaseRes {
    public T data;

    public T getData() {
        return data;
    }
}
