package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CourseScheduleListRes extends BaseRes {
}
