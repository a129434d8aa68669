package com.velrono.data.server.studycenter;

/** An item of a course product in the study center: a lesson, paper, material, live or recording (the IProduct types). */
public interface MyCourseContract {
}
