package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The services that come with a bought course. */
public class CourseServiceBeanRes extends BaseRes {
    public List<CourseService> data;

    public static class CourseService {
        public int id;
        public String name;
        public String url;
    }
}
