/*
 * Holds its four parts in public fields with no logic; each is null or 0 until assigned.
 */
package com.velrono.data.models;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.response.LessonAllListRes;

import java.util.List;

/** What a course's lesson page shows. */
public class LessonListBundle {
    public DBLesson lastLesson;
    public LessonAllListRes.CourseInfo courseInfo;
    public List<LessonListModel> lessonModels;
    public int classify;
}
