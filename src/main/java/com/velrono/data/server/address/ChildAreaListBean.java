package com.velrono.data.server.address;

import java.util.List;

/** A region of the system with the regions under it: provinces hold cities, cities counties. */
public class ChildAreaListBean {
    public int id;
    public String name;
    public List<ChildAreaListBean> childAreaList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** A province down to counties: it has cities. */
    public boolean isThreeLevel() {
        return childAreaList != null && !childAreaList.isEmpty();
    }
}
