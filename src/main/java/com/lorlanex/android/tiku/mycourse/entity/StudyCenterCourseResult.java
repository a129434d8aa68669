package com.lorlanex.android.tiku.mycourse.entity;

import com.velrono.data.db.entity.DBUserGoods;

import java.util.ArrayList;
import java.util.List;

/** A page of courses for the view: from the server, or from the local copy when isCache. */
public class StudyCenterCourseResult {
    private boolean cache;
    private boolean success;
    private List<DBUserGoods> courseList = new ArrayList<>();

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DBUserGoods> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<DBUserGoods> courseList) {
        this.courseList = courseList;
    }
}
