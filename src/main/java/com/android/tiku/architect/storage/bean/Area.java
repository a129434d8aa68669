/*
 * Plain holder of one region row, which AreaStorage fills column by column. The id is a primitive
 * long, while parent_id and create_time are boxed so a missing value stays null through save and
 * load. create_time goes to the database as epoch milliseconds.
 */
package com.android.tiku.architect.storage.bean;

import java.util.Date;

/** A region (province, city) as the older version kept it on the device. */
public class Area {
    private long id;
    private String name;
    private Long parent_id;
    private String parent_name;
    private Date create_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }
}
