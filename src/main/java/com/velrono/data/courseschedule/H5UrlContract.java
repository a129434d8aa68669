package com.velrono.data.courseschedule;

/** Codes of the course-schedule service's {code, message, data} answers. */
public class H5UrlContract {
    public static final int SUCCESS_CODE = 200;
}
