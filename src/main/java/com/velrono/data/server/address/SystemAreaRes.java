package com.velrono.data.server.address;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** Regions of the system: the provinces, each with its cities and their counties. */
public class SystemAreaRes extends BaseRes {
    public List<ChildAreaListBean> data;
}
