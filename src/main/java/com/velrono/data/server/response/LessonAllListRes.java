/*
 * Nests the lessons in a LessonAll inside data: two DBLesson lists, a wrapper around the last
 * lesson, and the course. hasNewLesson and hasOldLesson check each null level before testing for
 * emptiness, and getLessonIds walks the new lessons and then the old ones to build a single
 * comma-separated string.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.db.entity.DBLesson;

import java.util.List;

/** The lessons of a course: the current ones, the older ones, the last learnt and the course. */
public class LessonAllListRes extends BaseRes {
    public LessonAll data;

    public static class LessonAll {
        public List<DBLesson> newLessons;
        public List<DBLesson> oldLessons;
        public LastLearnLesson lastLearnLesson;
        public CourseInfo course;
    }

    public static class LastLearnLesson {
        public DBLesson lastLesson;
    }

    public static class CourseInfo {
        public long id;
        public String name;
    }

    public boolean hasNewLesson() {
        return data != null && data.newLessons != null && !data.newLessons.isEmpty();
    }

    public boolean hasOldLesson() {
        return data != null && data.oldLessons != null && !data.oldLessons.isEmpty();
    }

    /** The ids of all lessons joined with ",", or "" with none. */
    public String getLessonIds() {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (List<DBLesson> lessons : new List[]{data.newLessons, data.oldLessons}) {
                // A null list is skipped, so when one list is missing the other's ids still come
                // through.
                if (lessons == null) {
                    continue;
                }
                for (DBLesson lesson : lessons) {
                    // Puts a comma before every id except the first, even across the two lists;
                    // for example, new 5 and old 8, 9 give "5,8,9".
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(lesson.getLesson_id());
                }
            }
        }
        return sb.toString();
    }
}
