package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

/** The envelope with a typed data field. */
public class SCBaseResponseRes<T> extends BaseRes {
    public T data;
}
