/*
 * Holds a map of Integer keys to SCCourseLiveBean lists, plus a teachers list that callers can
 * replace through setTeachers.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.mycourse.entity.SCCourseLiveBean;

import java.util.List;
import java.util.Map;

public class SCUserCourseLiveRes extends BaseRes {
    /** The lives of each goods, keyed by goods id. */
    private Map<Integer, List<SCCourseLiveBean>> data;
    /**
     * Reuses SCTeacherListRes.Teacher, so a change to that type affects this list too.
     */
    private List<SCTeacherListRes.Teacher> teachers;

    public Map<Integer, List<SCCourseLiveBean>> getData() {
        return data;
    }

    public List<SCTeacherListRes.Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<SCTeacherListRes.Teacher> teachers) {
        this.teachers = teachers;
    }
}
