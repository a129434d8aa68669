package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The id of the address just created. */
public class CreateAddressRes extends BaseRes {
    public long data;
}
