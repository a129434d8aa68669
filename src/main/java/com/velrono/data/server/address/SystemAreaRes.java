package com.velrono.data.server.address;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** Regions of the system: provinces, cities or counties. */
public class SystemAreaRes extends BaseRes {
    public List<Area> data;

    public static class Area {
        public int id;
        public String name;
        public int parentId;
    }
}
