/*
 * Holds the List of CourseGroup in data; getData returns that same list, or null when none was
 * set.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.CourseGroup;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class CourseGroupRes extends BaseRes {

    public List<CourseGroup> data;

    public List<CourseGroup> getData() {
        return data;
    }
}
