package model;

import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;

/** How a goods' lessons are scheduled: by product (type 1) or by course schedule (type 2), with the course schedule when it has one. */
public class CourseScheduleModel {
    public static final int SCHEDULE_TYPE_PRODUCT = 1;
    public static final int SCHEDULE_TYPE_COURSE = 2;

    public int scheduleType = SCHEDULE_TYPE_PRODUCT;
    public GoodsDetailCourseScheduleRes.CourseSchedule courseScheduleInfo;
    public int totalCourseScheduleNum;

    public boolean isCourseScheduleType() {
        return scheduleType == SCHEDULE_TYPE_COURSE;
    }

    public boolean isProductScheduleType() {
        return scheduleType == SCHEDULE_TYPE_PRODUCT;
    }

    public boolean isScheduleNoEmpty() {
        return courseScheduleInfo != null && totalCourseScheduleNum > 0;
    }

    public void copyDataFromDetailCourseInfoModel(CourseScheduleModel other) {
        scheduleType = other.scheduleType;
        courseScheduleInfo = other.courseScheduleInfo;
        totalCourseScheduleNum = other.totalCourseScheduleNum;
    }
}
