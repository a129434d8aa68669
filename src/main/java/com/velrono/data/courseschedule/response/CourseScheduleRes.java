/*
 * Adds to BaseRes one CourseScheduleInfo in its public data field.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CourseScheduleRes extends BaseRes {

    public com.velrono.data.courseschedule.entity.CourseScheduleInfo data;
}
