package com.velrono.data.server.entity;

import java.util.List;

/** A group of courses shown together on an exam's channel (e.g. its excellent courses). */
public class CourseGroup {

    public String name;
    private List<GoodsGroupListBean> classInfo;

    public List<GoodsGroupListBean> getClassInfo() {
        return classInfo;
    }
}
