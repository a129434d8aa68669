package com.velrono.data.server.entity;

import java.io.Serializable;

/** A province, city or county, as the address picker lists it. */
public class AreaBean implements Serializable {
    public int id;
    public String name;

    public AreaBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The picker's label. */
    @Override
    public String toString() {
        return name;
    }
}
